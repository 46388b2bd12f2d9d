// Server stand-in.
module com.e1c.g5rt.datalayer.database {
	exports com.e1c.g5rt.datalayer.database;
}
