// Server stand-in: a message interface's instance answers from its bundle, by method name.
package com.e1c.g5i18n;

import java.lang.reflect.Proxy;
import java.util.ResourceBundle;

public final class Localizer {
	public static <T> T create(Class<T> messageList) {
		final ResourceBundle bundle = ResourceBundle.getBundle(messageList.getName(), messageList.getModule());
		return messageList.cast(Proxy.newProxyInstance(messageList.getClassLoader(), new Class<?>[] { messageList },
				(proxy, method, args) -> bundle.getString(method.getName())));
	}
}
