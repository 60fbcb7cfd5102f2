/*
 * Base class for one step of a batch sequence. The constructor stores the owning process name and
 * then calls the subclass hooks setName and setShowStopper, so those hooks must only fill name and
 * showStopper. The runner passes in a shared object map before calling execute. The short that
 * execute returns is one of the status codes in BatchAmbientValueObject.
 */
package com.selvotro.batch;

import java.util.HashMap;

public abstract class AbstractSubProcess {

protected String name;
protected boolean showStopper;
protected HashMap<String,Object> processObjects;
private String processName;

public AbstractSubProcess(String processName){
    this.processName = processName;
    this.setName();
    this.setShowStopper();
}

public String getName() { return name; }
protected abstract void  setName();

public boolean isShowStopper() { return showStopper; }
protected abstract void setShowStopper();

public HashMap<String,Object> getProcessObjects() { return processObjects; }
public void setProcessObjects(HashMap<String,Object> processObjects) { this.processObjects = processObjects; }
/**
 * Writes into the map given by setProcessObjects; the field starts null, so calling this before
 * that map is set throws NullPointerException.
 */
public void setProcessObject(String name, Object object) { this.processObjects.put(name,object); }

public abstract short execute() throws Exception;

/**
 * Prefix for info and warn lines, e.g. process "nightly" and step "load" give "[nightly]--->[load]
 * ".
 */
private String getLogIndent(){ return "[" + this.processName + "]--->[" + this.name + "] "; }

protected void logInfo(String message){BatchAmbientValueObject.getLogger().info(this.getLogIndent()+message);}
protected void logWarn(String message){BatchAmbientValueObject.getLogger().warn(this.getLogIndent()+message);}
protected void logWarn(String message, Throwable t){BatchAmbientValueObject.getLogger().warn(this.getLogIndent()+message,t);}
protected void logError(String message){BatchAmbientValueObject.getLogger().error(message);}
protected void logError(String message, Throwable t){BatchAmbientValueObject.getLogger().error(message,t);}

}
