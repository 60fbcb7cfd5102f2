/*
 * Front controller for the framework: init copies configuration properties into
 * AmbientValueObject, and every GET or POST goes to performTask, which picks a business object
 * from the "bos" or "box" request parameter. For "bos" the class name is decrypted by the
 * configured security object, the object is built by reflection, secured, executed and the request
 * forwarded to its dispatch page. For "box" the same steps end in an XML response built from its
 * beans. Errors send bos requests to a configured page after invalidating the session, and give
 * box requests an XML error element.
 */
package com.selvotro.core;

import com.selvotro.exceptions.DotInvalidSessionException;
import com.selvotro.exceptions.DotNoSessionException;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;
import com.selvotro.utils.Formatter;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base class for all DOT Servlets
 */

public abstract class AbstractServlet extends HttpServlet implements Servlet 
{

	private static final long serialVersionUID = 1000295034213869219L;

	/**
	 * Read once at class load; each is null if the JVM property is not set.
	 */
	protected static String catalinaHome = System.getProperty("catalina.home");
	protected static String catalinaBase = System.getProperty("catalina.base");

	public void init()
	{
		// Class lists come from Reflector before any business object is resolved, since
		// performTask checks dotBOClasses to choose the package.
		AmbientValueObject.setDotBOClasses(Reflector.getDotBOClasses());
		AmbientValueObject.setDotBTClasses(Reflector.getDotBTClasses());
		AmbientValueObject.setBtPackage(AmbientValueObject.getProperties().getProperty("btpackage"));
		AmbientValueObject.setBoPackage(AmbientValueObject.getProperties().getProperty("bopackage"));
		// Runs after setBoPackage, so the package it receives is the configured one.
		Reflector.seekBOPackageClassNameMatch(AmbientValueObject.getBoPackage());
		AmbientValueObject.setSecureObject(AmbientValueObject.getProperties().getProperty("secureobject"));
		AmbientValueObject.setDefaultErrorPage(AmbientValueObject.getProperties().getProperty("defaulterrorpage"));
		AmbientValueObject.setDefaultNoSessionPage(AmbientValueObject.getProperties().getProperty("defaultnosessionpage"));
		AmbientValueObject.setDefaultInvalidSessionPage(AmbientValueObject.getProperties().getProperty("defaultinvalidsessionpage"));
		AmbientValueObject.setDefaultMaintenancePage(AmbientValueObject.getProperties().getProperty("defaultmaintenancepage"));
		// trim throws NullPointerException if datanulltreatment is absent, so init cannot finish
		// without that key.
		AmbientValueObject.setDataNullTreatment(AmbientValueObject.getProperties().getProperty("datanulltreatment").trim());
		AmbientValueObject.setTagLibsLogActive(Boolean.parseBoolean(AmbientValueObject.getProperties().getProperty("taglibslogactive")));
		AmbientValueObject.setSiteUnderMaintenance(Boolean.parseBoolean(AmbientValueObject.getProperties().getProperty("siteundermaintenance")));
		AmbientValueObject.setTimeZone(AmbientValueObject.getProperties().getProperty("timezone"));
		AmbientValueObject.setLocalecountry(AmbientValueObject.getProperties().getProperty("localecountry"));
		AmbientValueObject.setLocalelanguage(AmbientValueObject.getProperties().getProperty("localelanguage"));
		// Integer.valueOf throws NumberFormatException when the property is absent or not a
		// decimal integer.
		AmbientValueObject.setSecondsToInitialize(Integer.valueOf(AmbientValueObject.getProperties().getProperty("secondstoinitialize")));
		AmbientValueObject.setSecondsToResetPassword(Integer.valueOf(AmbientValueObject.getProperties().getProperty("secondstoresetpassword")));
		AmbientValueObject.setSiteSecretSeed(AmbientValueObject.getProperties().getProperty("sitesecretseed"));
		AmbientValueObject.setWebContentPath(AmbientValueObject.getProperties().getProperty("webcontentpath"));
		AmbientValueObject.setDynamicPath(AmbientValueObject.getProperties().getProperty("dynamicpath"));
		AmbientValueObject.setSubPathToken(AmbientValueObject.getProperties().getProperty("subpathtoken"));
		AmbientValueObject.setAbsoluteWebPath(AmbientValueObject.getProperties().getProperty("absolutewebpath"));
		AmbientValueObject.setAbsoluteDynamicWebPath(AmbientValueObject.getProperties().getProperty("absoultedynamicwebpath"));
		AmbientValueObject.setMainRestServiceURL(AmbientValueObject.getProperties().getProperty("mainrestserviceurl"));
		AmbientValueObject.setMainSolrserviceurl(AmbientValueObject.getProperties().getProperty("mainsolrserviceurl"));
		// Must run before any AbstractBusinessObjectWeb is built, since their constructors look up
		// the DataSource by this pool name.
		AbstractBusinessObjectWeb.setPoolName(AmbientValueObject.getProperties().getProperty("poolname"));
	}

	/**
	 * GET and POST are final and both go to performTask, so a business object sees no difference
	 * between them.
	 */
	protected final void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		performTask(request, response);
	}

	protected final void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		performTask(request, response);
	}


	public void performTask(HttpServletRequest request, HttpServletResponse response) 
	{
		// When both parameters are present, bos wins and box is ignored.
		String bos = request.getParameter("bos");
		String box = request.getParameter("box");
		if(bos != null && !bos.equals(""))
		{	
			try 
			{	
				// Under maintenance nothing is decrypted or built; the request goes straight to
				// the maintenance page with the session left intact.
				if(!AmbientValueObject.isSiteUnderMaintenance())
				{
				    // A new security object is made by reflection on every request from the
				    // configured class name.
				    InterfaceSecurity theSecureObject = (InterfaceSecurity) Class.forName(AmbientValueObject.getSecureObject()).newInstance();    	    
					// The decrypted value is a simple class name; the package is prefixed below.
					bos = theSecureObject.decryptClassName(request,bos);
					String seekPackage; 
					// Framework classes in com.selvotro.bo take precedence over the
					// application package when both have the same name.
					if(AmbientValueObject.getDotBOClasses().contains("com.selvotro.bo." + bos))
							seekPackage = "com.selvotro.bo";
					else
						seekPackage = AmbientValueObject.getBoPackage(); 
					// A class that is not an AbstractBusinessObjectWeb fails here with
					// ClassCastException, caught by the final Exception handler.
					AbstractBusinessObjectWeb businessObject = (AbstractBusinessObjectWeb)Class.forName(seekPackage + "." + bos).newInstance();
					// setRequest comes before secureRequest so the object already holds the
					// request when it is secured, and before execute so setResponseBean can reach
					// it.
					businessObject.setRequest(request);
					theSecureObject.secureRequest(request, businessObject);			
					businessObject.execute();
					// The leading slash makes the dispatch path absolute within the web
					// application.
					RequestDispatcher dispatcher = getServletContext().getRequestDispatcher("/" + businessObject.getDispatch());
					dispatcher.forward(request, response);
				} 
				else
				{
					RequestDispatcher dispatcher = getServletContext().getRequestDispatcher("/" + AmbientValueObject.getDefaultMaintenancePage());
					dispatcher.forward(request, response);
				}

			} catch(DotNoSessionException e) 
			{
				AmbientValueObject.getLogger().info("dot No Session Exception thrown from a BO!");
				reDispatcher(request, response, AmbientValueObject.getDefaultNoSessionPage());
			} catch(DotInvalidSessionException e) 
			{
				AmbientValueObject.getLogger().info("dot Invalid Session Exception thrown from a BO!");
				reDispatcher(request, response, AmbientValueObject.getDefaultInvalidSessionPage());
			} catch(DotSecurityException e) 
			{
				// Security errors share the no-session page; every later handler logs at error
				// level and uses the default error page.
				AmbientValueObject.getLogger().info("dot Security Exception thrown from a BO!");
				reDispatcher(request, response, AmbientValueObject.getDefaultNoSessionPage());
			} catch(DotRuntimeException e) 
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				reDispatcher(request, response, AmbientValueObject.getDefaultErrorPage());
			} catch(InstantiationException e)
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				reDispatcher(request, response, AmbientValueObject.getDefaultErrorPage());    		
			} catch(IllegalAccessException e)
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				reDispatcher(request, response, AmbientValueObject.getDefaultErrorPage());    		
			} catch(ClassNotFoundException e)
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				reDispatcher(request, response, AmbientValueObject.getDefaultErrorPage());    		
			} catch(SQLException e)
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				reDispatcher(request, response, AmbientValueObject.getDefaultErrorPage());    		
			} catch(ServletException e)
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				reDispatcher(request, response, AmbientValueObject.getDefaultErrorPage());    		    		
			} catch(IOException e)
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				reDispatcher(request, response, AmbientValueObject.getDefaultErrorPage());    		    				
			} catch (Exception e)
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				reDispatcher(request, response, AmbientValueObject.getDefaultErrorPage());    		    				
			}
		} 
		else if(box != null && !box.equals(""))
		{

			// Set before getWriter; XML requests are handled whether or not the site is under
			// maintenance.
			response.setContentType("application/xml");

			PrintWriter out = null;
			String XML = "";
			
			try
			{
				InterfaceSecurity theSecureObject = (InterfaceSecurity) Class.forName(AmbientValueObject.getSecureObject()).newInstance();    	    
				box = theSecureObject.decryptClassName(request,box);		
 			   	String seekPackage;
 			   	if(AmbientValueObject.getDotBOClasses().contains("com.selvotro.bo." + box))
 			   			seekPackage = "com.selvotro.bo";
 			   	else 
 			   		seekPackage = AmbientValueObject.getBoPackage();
 			   	// The cast requires the XML subclass, since getXMLBeans is called after execute;
 			   	// any other business object ends in the runtime error XML.
 			   	AbstractBusinessObjectWeb businessObject = (AbstractBusinessObjectWebXML)Class.forName(seekPackage + "." + box).newInstance();
 			   	businessObject.setRequest(request);
				theSecureObject.secureRequest(request, businessObject);			
				businessObject.execute();
									
				XML = ((AbstractBusinessObjectWebXML)businessObject).getXMLBeans();
		
				// The configured null marker is used as a regular expression: with a marker of
				// "--", "<data>--</data>" becomes "<data>null</data>", and any regex characters in
				// the marker match by regex rules.
				XML = XML.replaceAll("<data>" + AmbientValueObject.getDataNullTreatment() + "</data>", "<data>null</data>");
        		        
			} catch(DotNoSessionException e) 
			{
				AmbientValueObject.getLogger().info("dot No Session Exception thrown from a BO!");
				// Each error replaces the body with a code and message from setExceptionXML; the
				// session is not invalidated on this path.
				XML = setExceptionXML(AmbientValueObject.C_DOT_BOX_ERROR_NO_SESSION,"No Session!");
			} catch(DotInvalidSessionException e) 
			{
				AmbientValueObject.getLogger().info("dot Invalid Session Exception thrown from a BO!");
				XML = setExceptionXML(AmbientValueObject.C_DOT_BOX_ERROR_INVALID_SESSION,"Invalid Session!");
			} catch(DotSecurityException e) 
			{
				AmbientValueObject.getLogger().info("dot Security Exception thrown from a BO!");
				XML = setExceptionXML(AmbientValueObject.C_DOT_BOX_ERROR_SECURITY,"Security Error!");
			} catch(DotRuntimeException e) 
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				XML = setExceptionXML(AmbientValueObject.C_DOT_BOX_ERROR_RUNTIME,"Runtime Error!");
			} catch(InstantiationException e)
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				XML = setExceptionXML(AmbientValueObject.C_DOT_BOX_ERROR_RUNTIME,"Runtime Error!");   		
			} catch(IllegalAccessException e)
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				XML = setExceptionXML(AmbientValueObject.C_DOT_BOX_ERROR_RUNTIME,"Runtime Error!");    		
			} catch(ClassNotFoundException e)
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				XML = setExceptionXML(AmbientValueObject.C_DOT_BOX_ERROR_RUNTIME,"Runtime Error!");   		
			} catch(SQLException e)
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				XML = setExceptionXML(AmbientValueObject.C_DOT_BOX_ERROR_RUNTIME,"Runtime Error!");    		
			} catch (Exception e)
			{
				AmbientValueObject.getLogger().error(e.getMessage(), e);
				XML = setExceptionXML(AmbientValueObject.C_DOT_BOX_ERROR_RUNTIME,"Runtime Error!");    		    				
			}finally
			{
				// Runs on success and after every handled error, so the client always gets an
				// xmlresponse envelope unless getWriter fails.
				try
				{

					out = response.getWriter();

					out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
					out.println("<xmlresponse>");
					out.println(Formatter.XMLURLFormat(XML));
					out.println("</xmlresponse>");

				} catch(IOException e){AmbientValueObject.getLogger().error(e.getMessage(), e);}
				

				// out is null only when getWriter threw, so then nothing is flushed.
				if(out!=null){out.flush();out.close();out = null;}

			}
		} else
		{
			// Neither parameter was given; like the other error paths this invalidates the session
			// before forwarding.
			AmbientValueObject.getLogger().error("NULL BO in the request error!");
			reDispatcher(request, response, AmbientValueObject.getDefaultErrorPage());
		}
	}
	
	/**
	 * Builds the two elements by string concatenation: a code of 3 with "Runtime Error!" gives
	 * "<error>3</error><message>Runtime Error!</message>", and a null code prints as "null".
	 */
	protected String setExceptionXML(Short errorCode, String errorMessage) 
	{
		String XML = "";
		XML += "<error>";
		XML += errorCode;
		XML += "</error>";
		XML += "<message>";
		XML += errorMessage;
		XML += "</message>";
		return XML;
	}

	/**
	 * Invalidates the session before forwarding, so session-held state is lost on every page
	 * reached through here; getSession creates a session first if none exists. Forward failures
	 * are printed to standard error and the response is left as it is.
	 */
	protected void reDispatcher(HttpServletRequest request, HttpServletResponse response, String page) 
	{
		RequestDispatcher dispatcher = getServletContext().getRequestDispatcher("/" + page);
		try 
		{
			request.getSession().invalidate();
			dispatcher.forward(request, response);
		} catch (ServletException e) 
		{
			e.printStackTrace();
		} catch (IOException e) 
		{
			e.printStackTrace();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	

}
