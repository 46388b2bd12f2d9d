/**
 * Модуль server.service.rtmetadata
 * Конфигурация для подключения сервиса работы с метаданными к СЗРП.
 */
module com.e1c.g5rt.server.service.rtmetadata {
	requires com.e1c.annotations;

	// The lifecycle SPI and domain modules supply the action provider, observer and data state
	// types used by the lifecycle package.
	requires com.e1c.g5rt.app.manager.lifecycle.spi;
	requires com.e1c.g5rt.app.manager.domain;
	requires com.e1c.g5rt.server.appmanager.system;
	requires com.e1c.g5rt.server.service.shared;
	requires com.e1c.g5rt.server.service.scheduledjob;
	requires com.e1c.g5rt.appengine.core.variant.shared;
	requires com.e1c.g5i18n;
	requires application.runtime.server;
	requires application.rtmetadata.server;
	requires datalayer.types;
	requires com.e1c.g5rt.datalayer.database;
	requires datalayer;
	requires com.e1c.g5rt.appengine.core.rtmetadata.api;
	requires com.e1c.g5rt.rtmetadata.inprocess;
	requires org.slf4j;

	// Transitive, so any module requiring this one also reads the Spring context and beans
	// modules.
	requires transitive spring.context;
	requires transitive spring.beans;

	// Для локализации
	opens com.e1c.g5rt.server.service.rtmetadata.internal to spring.context, spring.beans, spring.core, com.e1c.g5i18n;
	// Both packages contain package-private components that use constructor or private field
	// injection, so the Spring modules need deep reflective access here. The i18n module is given
	// the same access.
	opens com.e1c.g5rt.server.service.rtmetadata.internal.application.lifecycle to com.e1c.g5i18n, spring.beans, spring.context, spring.core;
}
