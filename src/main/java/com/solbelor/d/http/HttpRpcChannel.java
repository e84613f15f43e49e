/*
 * Posts a JSON string over HTTP to a base URL plus an interface name and returns the response body
 * as text. Charset, content type, timeout and base URL all come from ChannelSettings. initClient
 * builds the client and caches the base URL; postJson relies on both and rebuilds the client if it
 * is null. Any status other than 200 aborts the request and becomes an IOException.
 */
package com.solbelor.d.http;

import com.solbelor.rpc.RpcChannel;
import com.solbelor.rpc.config.ChannelSettings;
import com.solbelor.d.log.LogHolder;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpRpcChannel implements RpcChannel
{
	protected DefaultHttpClient	httpClient;
	protected ChannelSettings	settings;
	/**
	 * Set only by initClient, which the constructor runs before postJson can be called.
	 */
	protected String			baseUrl;
	
	public HttpRpcChannel(ChannelSettings settings) throws URISyntaxException
	{
		this.settings = settings;
		
		initClient();
	}
	
	@Override
	public String postJson(String interfaceName, String json) throws IOException, URISyntaxException
	{
		// Plain string concatenation, so the base URL must already end with any separator needed:
		// a base ending in / plus submitClick gives .../submitClick.
		URI url = new URI(baseUrl + interfaceName);
		
		LogHolder.logger.log(HttpRpcChannel.class, "invoke json rpc call to url:" + url.toString());
		
		HttpPost post = new HttpPost(url);
		StringEntity entity = new StringEntity(json, settings.getCharset());
		
		post.setEntity(entity);
		post.setHeader("Content-Type", settings.getContentType());
		// The charset name is sent as Content-Encoding as well as being used to encode the entity.
		post.setHeader("Content-Encoding", settings.getCharset());
		
		if (httpClient == null)
		{
			initClient();
		}
		
		HttpResponse response = httpClient.execute(post);
		if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
		{
			post.abort();
			
			LogHolder.logger.log(HttpRpcChannel.class, "invoke json rpc call failed:" + response.getStatusLine() + ",Error Code:"
					+ response.getStatusLine().getStatusCode());
			
			throw new IOException("Network Error:" + response.getStatusLine() + ",Error Code:" + response.getStatusLine().getStatusCode());
		}
		
		return EntityUtils.toString(response.getEntity(), settings.getCharset());
	}
	
	protected void initClient()
	{
		BasicHttpParams params = new BasicHttpParams();
		
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, settings.getCharset());
		
		HttpConnectionParams.setConnectionTimeout(params, settings.getConnectionTimeout());
		// TCP_NODELAY turns off Nagle batching, so small request bodies are sent at once.
		HttpConnectionParams.setTcpNoDelay(params, true);
		
		baseUrl = settings.getBaseUrl();
		
		httpClient = new DefaultHttpClient(params);
		
		// Connection reuse is switched off, so each request opens a new connection.
		httpClient.setReuseStrategy(new NoConnectionReuseStrategy());
		
		LogHolder.logger.log(HttpRpcChannel.class, "create rpc http channel instance,base url:" + baseUrl);
	}
}
