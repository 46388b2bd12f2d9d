// Server stand-in.
module com.e1c.g5rt.app.manager.lifecycle.spi {
	requires transitive com.e1c.g5rt.appengine.core.variant.shared;
	requires transitive com.e1c.g5rt.app.manager.domain;

	exports com.e1c.g5rt.app.manager.lifecycle.spi;
}
