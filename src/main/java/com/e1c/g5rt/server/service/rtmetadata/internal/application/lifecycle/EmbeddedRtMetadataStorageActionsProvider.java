/*
 * Plugs the metadata storage into the application lifecycle with two actions, initialization and
 * conversion. Both actions are declared for the MDD_STORAGE_SERVICE component with
 * SCHEDULER_SERVICE as their dependency. Initialization checks the repository flag and creates the
 * storage only when it is required. Conversion uses the state reader in its precondition check and
 * again inside perform, then upgrades the storage in the application's database. Each outcome is
 * reported through the observer as noActionNecessary, completed or a failure.
 */
package com.e1c.g5rt.server.service.rtmetadata.internal.application.lifecycle;

import com.e1c.annotations.Nonnull;
import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5rt.app.manager.domain.application.ApplicationDataState;
import com.e1c.g5rt.app.manager.lifecycle.spi.IAppLifecycleActionObserver;
import com.e1c.g5rt.app.manager.lifecycle.spi.IAppLifecycleActionPreconditionsObserver;
import com.e1c.g5rt.app.manager.lifecycle.spi.IAppLifecycleActionProvider;
import com.e1c.g5rt.app.manager.lifecycle.spi.LifecycleActionException;
import com.e1c.g5rt.app.manager.lifecycle.spi.LifecycleComponent;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionsManager;
import com.e1c.g5rt.datalayer.database.StringDatabaseConnectionInfo;
import com.e1c.g5rt.rtmetadata.inprocess.RtMetadataStorage;
import com.e1c.g5rt.server.appmanager.system.AppManagerSystem;
import com.e1c.g5rt.server.service.rtmetadata.internal.IMessageList;

import java.util.Collection;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Провайдер времени выполнения сервиса для сервис-менеджера
 */
@Component("RtMetadata.EmbeddedRtMetadataStorageActionsProvider")
final class EmbeddedRtMetadataStorageActionsProvider implements IAppLifecycleActionProvider {
	/**
	 * Collaborators shared by both actions. The data layer and connections manager are handed to
	 * the static storage operations, the system service supplies application settings, and the
	 * reader classifies the storage version.
	 */
	private final IG5DataLayer dataLayer;
	private final IDatabaseConnectionsManager connectionsManager;
	private final AppManagerSystem systemService;
	private final RtMetadataStorageStateReader dataStateReader;

	@Autowired
	EmbeddedRtMetadataStorageActionsProvider(
			IG5DataLayer dataLayer, AppManagerSystem systemService,
			RtMetadataStorageStateReader dataStateReader,
			IDatabaseConnectionsManager connectionsManager) {
		this.dataLayer = dataLayer;
		this.systemService = systemService;
		this.dataStateReader = dataStateReader;
		this.connectionsManager = connectionsManager;
	}

	@Override
	@Nonnull
	public IInitializationAction initialize() {
		return new IInitializationAction() {
			@Nonnull
			@Override
			public LifecycleComponent getComponent() {
				return LifecycleComponent.MDD_STORAGE_SERVICE;
			}

			@Nonnull
			@Override
			public Collection<LifecycleComponent> getDependencies() {
				// The conversion action below declares the same component and dependency pair.
				return Set.of(LifecycleComponent.SCHEDULER_SERVICE);
			}

			@Override
			public void perform(G5ApplicationId applicationId, IAppLifecycleActionObserver observer) {
				// The repository answers with a Boolean. Null means the application is unknown and
				// is treated as an error, false means nothing has to be done, and true continues
				// to initialization.
				final Boolean initializationRequired = systemService.getRepository().isInitializationRequired(applicationId);

				if (initializationRequired == null) {
					throw new IllegalStateException("Cannot find application " + applicationId + " in " +
							"initializationProcessRepository");
				}

				if (!initializationRequired) {
					observer.noActionNecessary();
					return;
				}

				// Settings are looked up only after the flag check, so a missing settings record
				// fails only when initialization actually has to run.
				final StringDatabaseConnectionInfo connectionInfo = systemService.getRepository()
						.findSettings(applicationId)
						.map(applicationSettings -> new StringDatabaseConnectionInfo(
								applicationSettings.database().connectionString()))
						.orElseThrow(() -> new IllegalStateException("Cannot find application " + applicationId + " settings"));

				// Runs synchronously. If it throws, completed is never reported to the observer.
				RtMetadataStorage.initialize(dataLayer, connectionInfo);

				observer.completed();
			}
		};
	}

	@Override
	@Nonnull
	public IConvertAction convert() {
		return new IConvertAction() {
			@Nonnull
			@Override
			public LifecycleComponent getComponent() {
				return LifecycleComponent.MDD_STORAGE_SERVICE;
			}

			@Nonnull
			@Override
			public Collection<LifecycleComponent> getDependencies() {
				return Set.of(LifecycleComponent.SCHEDULER_SERVICE);
			}

			@Override
			public void checkPreconditions(G5ApplicationId applicationId,
										   IAppLifecycleActionPreconditionsObserver observer) {
				// UP_TO_DATE skips the action and NEEDS_CONVERSION lets it proceed. Any other
				// state, such as UNSUPPORTED_FORMAT or LOADING_ERROR, fails the preconditions with
				// the storage-initialization message.
				final ApplicationDataState applicationDataState = dataStateReader.readDataState(applicationId);
				if (ApplicationDataState.UP_TO_DATE.equals(applicationDataState)) {
					observer.noActionNecessary();

				} else if (ApplicationDataState.NEEDS_CONVERSION.equals(applicationDataState)) {
					observer.preconditionsMet();

				} else {
					observer.preconditionsFailed(new LifecycleActionException(IMessageList.Messages::failedToInitializeStorage));
				}
			}

			@Override
			public void perform(G5ApplicationId applicationId,
								IAppLifecycleActionObserver observer) {

				// The state is read again here instead of reusing the precondition result. Only
				// NEEDS_CONVERSION goes on to conversion; UNSUPPORTED_FORMAT and LOADING_ERROR
				// fail.
				final ApplicationDataState applicationDataState = dataStateReader.readDataState(applicationId);
				if (ApplicationDataState.UP_TO_DATE.equals(applicationDataState)) {
					observer.noActionNecessary();

				} else if (!ApplicationDataState.NEEDS_CONVERSION.equals(applicationDataState)) {
					observer.failed(new LifecycleActionException(IMessageList.Messages::failedToInitializeStorage));

				} else {
					// Uses the same lookup as initialization. A missing settings record throws
					// IllegalStateException instead of being reported through observer.failed.
					final StringDatabaseConnectionInfo connectionInfo = systemService.getRepository()
							.findSettings(applicationId)
							.map(applicationSettings -> new StringDatabaseConnectionInfo(
									applicationSettings.database().connectionString()))
							.orElseThrow(() -> new IllegalStateException("Cannot find application " + applicationId + " settings"));

					// Unlike initialization, conversion also needs the connections manager.
					// Completion is reported only if conversion returns without throwing.
					RtMetadataStorage.convert(dataLayer, connectionsManager, connectionInfo);
					observer.completed();

				}
			}
		};
	}
}
