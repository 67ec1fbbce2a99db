/*
 * Starts an embedded Tomcat with one root context whose only servlet is a DispatcherServlet built
 * over an annotation web context that registers this class. The @Import then brings in the
 * settings, SSO and controller beans.
 */
package com.teldezo.example;

import com.teldezo.SSOConfiguration;
import com.teldezo.config.SpringConfig;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

/**
 * Example host web app: Spring MVC in an embedded Tomcat with SpringConfig, SSOConfiguration and
 * ExampleController, on the port given by -Dport (8080 by default).
 */
@Configuration
@EnableWebMvc
@Import({ SpringConfig.class, SSOConfiguration.class, ExampleController.class })
public class ExampleApp {
	public static void main(String[] args) throws Exception {
		Tomcat tomcat = new Tomcat();
		tomcat.setPort(Integer.getInteger("port", 8080));
		// This call creates the connector on the port set just above; without it the started
		// server would not listen.
		tomcat.getConnector();
		Context context = tomcat.addContext("", null);
		context.setParentClassLoader(ExampleApp.class.getClassLoader());
		AnnotationConfigWebApplicationContext web = new AnnotationConfigWebApplicationContext();
		web.register(ExampleApp.class);
		// Load on startup 1 makes Tomcat create the servlet, and so refresh the Spring context, at
		// start rather than on the first request.
		Tomcat.addServlet(context, "dispatcher", new DispatcherServlet(web)).setLoadOnStartup(1);
		context.addServletMappingDecoded("/", "dispatcher");
		tomcat.start();
		// Blocks the main thread until the server shuts down.
		tomcat.getServer().await();
	}
}
