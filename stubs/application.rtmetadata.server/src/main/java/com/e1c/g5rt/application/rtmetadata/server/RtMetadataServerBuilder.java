// Server stand-in: its factory gives one services instance per database.
package com.e1c.g5rt.application.rtmetadata.server;

import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5rt.appengine.application.server.rapi.ApplicationServer.RuntimeContext;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataServices;
import com.e1c.g5rt.rtmetadata.inprocess.IRtMetadataServicesFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RtMetadataServerBuilder {

	public static RtMetadataServerBuilder create(IG5DataLayer dataLayer, Object options, RuntimeContext runtimeContext) {
		return new RtMetadataServerBuilder();
	}

	public IRtMetadataServicesFactory build() {
		final Map<String, IRtMetadataServices> services = new ConcurrentHashMap<>();
		return connectionInfo -> services.computeIfAbsent(connectionInfo.connectionString(), RtMetadataServices::new);
	}

	private record RtMetadataServices(String database) implements IRtMetadataServices {
	}
}
