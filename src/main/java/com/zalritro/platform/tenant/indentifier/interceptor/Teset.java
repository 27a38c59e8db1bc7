/*
 * Loads ApplicationContext.xml from the classpath into a Spring context, which creates its beans,
 * then prints a line.
 */
package com.zalritro.platform.tenant.indentifier.interceptor;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Teset {

	public static void main(String[] args) {
		new ClassPathXmlApplicationContext("ApplicationContext.xml");
		System.out.println("Test");
	}

}
