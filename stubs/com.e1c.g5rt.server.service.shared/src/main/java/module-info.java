// Server stand-in.
module com.e1c.g5rt.server.service.shared {
	requires transitive com.e1c.g5rt.appengine.core.variant.shared;

	exports com.e1c.g5rt.server.service.shared;
}
