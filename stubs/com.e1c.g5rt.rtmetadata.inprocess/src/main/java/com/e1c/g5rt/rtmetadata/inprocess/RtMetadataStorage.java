// Server stand-in: keeps the storage's format version in the application's own database, over JDBC.
package com.e1c.g5rt.rtmetadata.inprocess;

import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionInfo;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionsManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class RtMetadataStorage {
	private static final int LATEST_VERSION = 3;

	public static int getLatestVersion() {
		return LATEST_VERSION;
	}

	public static int getVersion(IG5DataLayer dataLayer, IDatabaseConnectionsManager connectionsManager,
			IDatabaseConnectionInfo connectionInfo) {
		try (Connection connection = DriverManager.getConnection(connectionInfo.connectionString());
				ResultSet result = connection.createStatement().executeQuery("SELECT version FROM rt_metadata_storage")) {
			result.next();
			return result.getInt(1);
		} catch (SQLException exception) {
			throw new RtMetadataStorageException(exception);
		}
	}

	public static void initialize(IG5DataLayer dataLayer, IDatabaseConnectionInfo connectionInfo) {
		store(connectionInfo, "CREATE TABLE rt_metadata_storage AS SELECT CAST(? AS INT) AS version");
	}

	public static void convert(IG5DataLayer dataLayer, IDatabaseConnectionsManager connectionsManager,
			IDatabaseConnectionInfo connectionInfo) {
		store(connectionInfo, "UPDATE rt_metadata_storage SET version = ?");
	}

	private static void store(IDatabaseConnectionInfo connectionInfo, String sql) {
		try (Connection connection = DriverManager.getConnection(connectionInfo.connectionString());
				PreparedStatement statement = connection.prepareStatement(sql)) {
			statement.setInt(1, LATEST_VERSION);
			statement.execute();
		} catch (SQLException exception) {
			throw new RtMetadataStorageException(exception);
		}
	}
}
