// Server stand-in.
module datalayer {
	exports com.e1c.g5.datalayer;
}
