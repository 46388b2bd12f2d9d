package com.e1c.g5rt.server.service.rtmetadata.internal;

import com.e1c.annotations.ParametersAreNonnullByDefault;

/**
 * Маркерный интерфейс, помеченный {@link ParametersAreNonnullByDefault}.
 */
@ParametersAreNonnullByDefault
interface NonnullParameters {
	//marker interface
}
