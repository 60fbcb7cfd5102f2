/*
 * Base for web business objects: the constructor gets a pooled DataSource through JNDI, and the
 * request set later is used to publish result beans as request attributes and to store session
 * objects. The servlet sets the request, secures it, calls execute and forwards to getDispatch.
 */
package com.selvotro.core;

import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

/**
 * Base class for all DOT Business Objects (Web version)
 * 
 * It contains the methods for database connection, response and request setting and acces to session objects
 */

public abstract class AbstractBusinessObjectWeb extends AbstractBusinessObject
{

	protected static String poolName;

	protected HttpServletRequest request; 
	protected InterfaceSecurity  secureObject;

	public AbstractBusinessObjectWeb()
	{
		Context initContext;
		Context envContext;

		try
		{
			initContext = new InitialContext();
			envContext  = (Context)initContext.lookup("java:/comp/env");		
			// poolName is static and is set by the servlet's init, so it must be set before any
			// instance is built; on NamingException ds stays null.
			ds = (DataSource)envContext.lookup(poolName);

		} catch (NamingException e)
		{
			e.printStackTrace();
		}
	}

	public static void setPoolName(String poolName) {
		AbstractBusinessObjectWeb.poolName = poolName;
	}


	public final void setRequest(HttpServletRequest request) throws DotSecurityException {
		this.request = request;
		this.request.setAttribute("boSignature",new Boolean(true));
	}

	public abstract void execute() throws DotSecurityException,DotRuntimeException, SQLException;

	public abstract String getDispatch();

	protected void setResponseBean(String beanName, DataBean dataBean)
	{
		this.dataBeans.put(beanName, dataBean);
		// Requires setRequest first; the bean is both kept for XML output and exposed to the
		// dispatched page.
		this.request.setAttribute(beanName, dataBean);
	}

	protected void setSessionObject(String objectName, Object object) 
	{
		this.request.getSession().setAttribute(objectName, object);
	}

}
