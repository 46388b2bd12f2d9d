// Server stand-in.
module application.runtime.server {
	requires transitive spring.context;
	requires spring.beans;
	requires spring.core;
	requires com.e1c.g5rt.rtmetadata.inprocess;
	requires com.e1c.g5rt.server.appmanager.system;
	requires com.e1c.g5rt.server.service.shared;
	requires transitive com.e1c.g5rt.app.manager.lifecycle.spi;

	exports com.e1c.g5rt.appengine.application.server.rapi;
}
