// Server stand-in.
module com.e1c.g5rt.server.service.scheduledjob {
}
