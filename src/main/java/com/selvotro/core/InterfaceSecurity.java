package com.selvotro.core;

import com.selvotro.exceptions.DotInvalidSessionException;
import com.selvotro.exceptions.DotNoSessionException;
import com.selvotro.exceptions.DotSecurityException;

import javax.servlet.http.HttpServletRequest;

/**
 * Security contract for requests and class name encryption
 */
public interface InterfaceSecurity {
		
	/**
	 * Checks the current request against the session and security rules
	 * 
	 * @param request
	 * @param businessObject
	 * @throws DotNoSessionException 
	 */
	public void secureRequest(HttpServletRequest request, AbstractBusinessObject businessObject) throws DotInvalidSessionException, DotNoSessionException, DotSecurityException; 
	
	
	/**
	 * Encode class to call from jsp for security purposes
	 * 
	 * @param request
	 * @param className
	 * @return String with class name encrypted
	 * @throws DotNoSessionException 
	 */
	public String encryptClassName(HttpServletRequest request, String className)  throws DotInvalidSessionException, DotNoSessionException;

	/**
	 * Decode class to call from jsp for security purposes
	 * 
	 * @param request
	 * @param encriptedClassName
	 * @return decrypted string to class name
	 * @throws DotNoSessionException 
	 */
	public String decryptClassName(HttpServletRequest request, String encriptedClassName)  throws DotInvalidSessionException, DotNoSessionException;

}
