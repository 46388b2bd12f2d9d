// Server stand-in.
module datalayer.types {
}
