/*
 * Declares this module's message texts; Messages holds the instance Localizer.create builds for
 * this interface.
 */
package com.e1c.g5rt.server.service.rtmetadata.internal;

import com.e1c.g5i18n.Localizer;

/**
 * Сообщения модуля.
 */
public interface IMessageList {
	IMessageList Messages = Localizer.create(IMessageList.class);

	String failedToInitializeStorage();
}
