// Server stand-in.
package com.e1c.g5rt.rtmetadata.inprocess;

import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataServices;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionInfo;

public interface IRtMetadataServicesFactory {
	IRtMetadataServices getServices(IDatabaseConnectionInfo databaseConnectionInfo);
}
