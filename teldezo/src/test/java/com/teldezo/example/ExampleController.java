/*
 * Three endpoints around the token session: login stores the account claim and echoes it, account
 * reads it back behind @AuthCheck, and logout expires the token cookie.
 */
package com.teldezo.example;

import static com.teldezo.Constant.SessionKey.ACCOUNT;

import com.teldezo.session.AuthCheck;
import com.teldezo.session.Sessions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ExampleController {
	@PostMapping("/login")
	public String login(@RequestParam("account") String account, HttpServletRequest request,
			HttpServletResponse response) {
		// The new token goes out both as a cookie and as a response header.
		Sessions.set(request, response, ACCOUNT, account);
		return account;
	}

	@AuthCheck
	@GetMapping("/account")
	public String account(HttpServletRequest request) {
		// Reached only with a token the interceptors accept; otherwise the request is answered
		// 401.
		return Sessions.getString(request, ACCOUNT);
	}

	@PostMapping("/logout")
	public void logout(HttpServletResponse response) {
		Sessions.signOut(response);
	}
}
