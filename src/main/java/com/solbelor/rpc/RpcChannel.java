/*
 * Sends JSON to a named remote interface and returns the answer as text.
 */
package com.solbelor.rpc;

import java.io.IOException;
import java.net.URISyntaxException;

public interface RpcChannel
{
	String postJson(String interfaceName, String json) throws IOException, URISyntaxException;
}
