/*
 * Wraps one JGroups channel for a named cluster. An initialize overload builds the channel from an
 * XML URL or a DOM element, and connect joins the cluster. broadcastMessage and sendTo send
 * FS20Message payloads and report status through the int codes instead of throwing. The last
 * configuration and the receiver are kept in fields, so connect can rebuild a closed channel and
 * reattach the receiver before it retries. Calls are expected in the order initialize,
 * registerReceiver, connect, then sends, disconnect and close.
 */
package com.talvaria.af.messaging;

import com.allevia.core.eventlog.EventLog;

import java.net.URL;

import org.jgroups.Address;
import org.jgroups.ChannelClosedException;
import org.jgroups.ChannelException;
import org.jgroups.JChannel;
import org.jgroups.Message;
import org.jgroups.Receiver;
import org.jgroups.View;
import org.w3c.dom.Element;

public class JGroupMember  
{
  /**
   * Status codes returned by broadcastMessage and sendTo.
   */
  public final static int OK = 0 ;
  public final static int NOT_CONNECTED = 1;
  public final static int OPERATION_ERROR = 10;
  private String clusterName = null;
  private JChannel jChannel = null ;
  /**
   * Kept, like xmlConfigURL and receiver, so that connect can recreate the channel after it has
   * been closed.
   */
  private Element configElement;
  private String xmlConfigURL;
  private Receiver receiver;
  
  JGroupMember(String clusterName){
    this.clusterName = clusterName ;
  }
  
  public void initialize(String xmlConfigURL) throws Exception  
  {
    this.xmlConfigURL = xmlConfigURL;
    jChannel = new JChannel(new URL(xmlConfigURL));
    jChannel.setOpt(3, Boolean.FALSE);
  }
  
  public void initialize(Element configElement) throws Exception  
  {
    this.configElement = configElement;
    System.out.println("***** JGroupMember::initialize JGroups version "+JChannel.getVersion());
    // Replaces any earlier channel; when connect rebuilds, it prefers this element over a stored
    // URL.
    jChannel = new JChannel(configElement);
    jChannel.setOpt(3, Boolean.FALSE);
  }
  
  @SuppressWarnings("unchecked")
  public boolean isConnected(){
    // A null channel, meaning no initialize call yet, counts as not connected.
    return jChannel == null ? false : jChannel.isConnected() ;
  }
  
  @SuppressWarnings("unchecked")
  public void registerReceiver(Receiver receiver ){
    this.receiver = receiver;
    // Before initialize the receiver is only stored, because neither initialize overload attaches
    // it; it is attached later when connect rebuilds a closed channel.
    if( jChannel != null ) {
      jChannel.setReceiver(receiver);
    }
  }
  
  @SuppressWarnings("unchecked")
  public View getClusterView() {
	  // Returns null while not connected, so callers must check the result.
	  if( isConnected() ) {
		  return jChannel.getView() ;
	  }
	  else {
		  return null ;
	  }
}
  
  @SuppressWarnings("unchecked")
public void connect() throws Exception
  {
    if( isConnected() ) {
      return ;
    }
    
    // ChannelClosedException is caught ahead of ChannelException, its superclass in JGroups;
    // otherwise it would fall into the branch that rethrows. The channel must already exist from
    // initialize.
    try {
      jChannel.connect(clusterName);
      
    }
    catch(ChannelClosedException ce) {
      EventLog.logException(ce, this, "connect");
      ce.printStackTrace();
      
      // Recreate the channel from the last known configuration and retry
      if( this.configElement != null ) {
        this.initialize(configElement);
      }
      else if( this.xmlConfigURL != null ) {
        this.initialize(xmlConfigURL);
      }
      if( this.receiver != null ) {
        jChannel.setReceiver(this.receiver);
      }
      
      // Retries through the whole method, including the connected check, with the fresh channel.
      this.connect();
    }
    catch(ChannelException me) {
      EventLog.logException(me, this, "connect");
      // Channel errors other than a closed channel reach the caller after being logged.
      throw me;
    }
    catch(Exception exc) {
      // Any other failure is only logged, so the caller sees a normal return.
      EventLog.logException(exc, this, "connect");
    }
  }
  
  @SuppressWarnings("unchecked")
  public void disconnect() {
    if( isConnected() ){
      jChannel.disconnect();
    }
  }
  
  @SuppressWarnings("unchecked")
  public void close(){
    if(jChannel == null) {
    	return ;
    }
    
    jChannel.close();
  }
  
  @SuppressWarnings("unchecked")
public int broadcastMessage( FS20Message newMessage )
  {
    int result = OK ;
    
    if( this.isConnected()){
      try {
        // A null destination sends the message to every member of the cluster view, with the
        // FS20Message as payload.
        Message jgroupMessage = new Message(null, null, newMessage);
        jChannel.send(jgroupMessage);
      }
      catch(Exception ce) {
        result = OPERATION_ERROR ;
        ce.printStackTrace();
      }
    }
    else {
      result = NOT_CONNECTED ;
    }
    
    return result ;
  }
  
  public int sendTo( Address destination, FS20Message newMessage) throws Exception
  {
    int result = OK ;
    if( this.isConnected() ) {
      try {
        // Unicast to one member, with this channel's own address given as the sender.
        jChannel.send(destination, jChannel.getLocalAddress(), newMessage);
      }
      catch(Exception ce) {
        result = OPERATION_ERROR ;
        ce.printStackTrace();
      }
    }
    else {
      result = NOT_CONNECTED ;
    }
    return result ;
  }
  
  @SuppressWarnings("unchecked")
public void printInfo(){
    try {
      // Any failure here, such as a null address before connect, is printed and swallowed.
      System.out.println(jChannel.getAddress().toString()
                         + "\r\n cluster name "
                         + jChannel.getClusterName()
                         + " \r\n"
                         +jChannel.printProtocolSpec(true)
                        );
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
}
