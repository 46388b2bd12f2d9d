/*
 * Wraps the static storage API so that callers can get the newest storage version and the version
 * deployed in a given database. The state reader compares these two numbers.
 */
package com.e1c.g5rt.server.service.rtmetadata.internal.application.lifecycle;

import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionsManager;
import com.e1c.g5rt.datalayer.database.StringDatabaseConnectionInfo;
import com.e1c.g5rt.rtmetadata.inprocess.RtMetadataStorage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * провайдер версий базы
 */
@Component("RtMetadata.EmbeddedRtMetadataStorageVersions")
public class EmbeddedRtMetadataStorageVersions {

	@Autowired
	private IDatabaseConnectionsManager connectionsManager;

	@Autowired
	private IG5DataLayer dataLayer;

	int getLatestVersion() {
		return RtMetadataStorage.getLatestVersion();
	}

	/**
	 * Wraps the raw connection string before querying the storage. The state reader catches
	 * RtMetadataStorageException around this call.
	 */
	int getVersion(String databaseConnectionInfo) {
		return RtMetadataStorage.getVersion(dataLayer,
				connectionsManager,
				new StringDatabaseConnectionInfo(databaseConnectionInfo));

	}

}
