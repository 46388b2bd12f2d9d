// Server stand-in.
package com.e1c.g5rt.datalayer.database;

public record StringDatabaseConnectionInfo(String connectionString) implements IDatabaseConnectionInfo {
}
