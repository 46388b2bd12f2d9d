// Server stand-in.
package com.e1c.g5rt.app.manager.lifecycle.spi;

import com.e1c.g5rt.app.manager.domain.application.ApplicationDataState;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

public interface IServiceDataStateReader {
	ApplicationDataState readDataState(G5ApplicationId applicationId);
}
