/*
 * Wraps the socket factory of a default-initialised TLS context and passes every socket it creates
 * through one step that adds TLSv1.1 and TLSv1.2 to the socket's enabled protocols. Cipher-suite
 * queries go straight to the wrapped factory. Each createSocket overload forwards its arguments
 * unchanged, then applies the protocol step before returning. The wrapped factory is built once in
 * the constructor and shared by all later calls.
 */
package com.torvenor.travel.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TLSSocketFactory extends SSLSocketFactory  {

    private SSLSocketFactory delegate;

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context fall back to the
        // platform defaults for each.
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }
    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an already connected socket s; autoClose decides whether closing the
     * returned socket also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTlsProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {

        return enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {

        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localHys, int localPort) throws IOException {

        return enableTlsProtocols(delegate.createSocket(address, port, localHys, localPort));
    }



    /**
     * Returns the very socket it was given; a null or non-SSL socket passes through untouched.
     */
    private Socket enableTlsProtocols(Socket socket){
        if (null != socket && socket instanceof SSLSocket){
            SSLSocket sslSocket = (SSLSocket) socket;
            String[] protocols = sslSocket.getEnabledProtocols();
            List<String> protocolList = new ArrayList<>();
            // A null or empty array adds nothing, so the list then holds only the two names
            // appended below.
            if (protocols != null && protocols.length > 0){
                protocolList.addAll(Arrays.asList(protocols));
            }
            // The names go after whatever the socket already enables, with no check for names
            // already in the list.
            Collections.addAll(protocolList, "TLSv1.1", "TLSv1.2");
            String[] protocolArrays = new String[protocolList.size()];
            protocolArrays = protocolList.toArray(protocolArrays);
            // JSSE throws IllegalArgumentException here if the socket does not support a listed
            // protocol, and that exception leaves this method.
            sslSocket.setEnabledProtocols(protocolArrays);
        }
        return socket;
    }
}
