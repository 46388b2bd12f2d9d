// Server stand-in.
module com.e1c.g5rt.rtmetadata.inprocess {
	requires transitive java.sql;
	requires transitive datalayer;
	requires transitive com.e1c.g5rt.datalayer.database;
	requires transitive com.e1c.g5rt.appengine.core.rtmetadata.api;

	exports com.e1c.g5rt.rtmetadata.inprocess;
}
