// Server stand-in.
package com.e1c.g5rt.app.manager.domain.application;

public record ApplicationSettings(Database database) {
	public record Database(String connectionString) {
	}
}
