// Server stand-in.
module com.e1c.g5rt.app.manager.domain {
	exports com.e1c.g5rt.app.manager.domain.application;
}
