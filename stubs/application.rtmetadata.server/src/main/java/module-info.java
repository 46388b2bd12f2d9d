// Server stand-in.
module application.rtmetadata.server {
	requires transitive application.runtime.server;
	requires transitive com.e1c.g5rt.rtmetadata.inprocess;

	exports com.e1c.g5rt.application.rtmetadata.server;
}
