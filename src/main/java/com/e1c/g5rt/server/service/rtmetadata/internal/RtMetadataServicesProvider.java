/*
 * Supplies metadata services for an application identified by its id. The provider looks up the
 * application's stored settings and wraps the database connection string in a connection info
 * object. It then asks the factory for services bound to that database. The base provider class
 * drives this through createService.
 */
package com.e1c.g5rt.server.service.rtmetadata.internal;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataServices;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.datalayer.database.StringDatabaseConnectionInfo;
import com.e1c.g5rt.rtmetadata.inprocess.IRtMetadataServicesFactory;
import com.e1c.g5rt.server.appmanager.system.AppManagerSystem;
import com.e1c.g5rt.server.service.shared.AbstractServiceProvider;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * Провайдер {@link IRtMetadataServices}
 */
@Component("RtMetadata.RtMetadataServicesProvider")
final class RtMetadataServicesProvider
		extends AbstractServiceProvider<IRtMetadataServices> {

	@Autowired
	private AppManagerSystem appManager;

	@Autowired
	@Lazy
	private IRtMetadataServicesFactory services;

	@Nonnull
	@Override
	protected IRtMetadataServices createService(@SuppressWarnings("null") G5ApplicationId applicationId) {
		// An application without settings fails with IllegalStateException instead of producing a
		// null service, which keeps the @Nonnull contract.
		final StringDatabaseConnectionInfo connectionInfo = appManager.getRepository()
				.findSettings(applicationId)
				.map(applicationSettings -> new StringDatabaseConnectionInfo(
						applicationSettings.database().connectionString()))
				.orElseThrow(() -> new IllegalStateException("Cannot find application " + applicationId + " settings"));

		return services.getServices(connectionInfo);
	}

}
