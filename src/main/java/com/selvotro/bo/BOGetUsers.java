/*
 * Builds the user list page. It reads optional status and ordering filters, which have defaults,
 * and publishes label maps for the status and order-by choices plus the labels of the current
 * selection. It then loads the users matching the status through TaskGetUsers into beanUsers.
 */
package com.selvotro.bo;

import com.selvotro.bt.TaskGetUsers;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;
import java.util.TreeMap;

public class BOGetUsers extends AbstractBusinessObjectWeb {

@Override
public void execute() throws DotSecurityException, DotRuntimeException, SQLException{
	// Defaults for absent parameters are active users, ordered by last name, ascending. A
	// non-numeric value in any of the three parameters throws NumberFormatException.
	short status = AmbientValueObject.C_USER_STATUS_ACTIVE;
	short orderBy = AmbientValueObject.C_USER_ORDER_BY_LAST_NAME;
	short orderByType = AmbientValueObject.C_ORDER_TYPE_ASC;

	if( request.getParameter("status")!=null ){
		status = Short.valueOf( request.getParameter("status") );
	}
	if( request.getParameter("order_by")!=null ){
		orderBy = Short.valueOf( request.getParameter("order_by") );
	}
	if( request.getParameter("order_by_type")!=null ){
		orderByType = Short.valueOf( request.getParameter("order_by_type") );
	}

	// A TreeMap keeps the choices sorted by their short code, so a page that iterates it lists
	// them in code order.
	TreeMap<Short, String> userStatusList = new TreeMap();
	userStatusList.put( AmbientValueObject.C_USER_STATUS_ALL, "ALL" );
	userStatusList.put( AmbientValueObject.C_USER_STATUS_UNINITIALIZED, "Uninitialized" );
	userStatusList.put( AmbientValueObject.C_USER_STATUS_ACTIVE, "Active" );
	userStatusList.put( AmbientValueObject.C_USER_STATUS_BLOCKED, "Bloqued" );
	userStatusList.put( AmbientValueObject.C_USER_STATUS_EXPIRED, "Expired" );
	request.setAttribute( "user_status_list", userStatusList );
	
	TreeMap<Short, String> userOrderByList = new TreeMap();
	userOrderByList.put( AmbientValueObject.C_USER_ORDER_BY_USERNAME, "Username" );
	userOrderByList.put( AmbientValueObject.C_USER_ORDER_BY_FIRST_NAME, "First Name" );
	userOrderByList.put( AmbientValueObject.C_USER_ORDER_BY_LAST_NAME, "Last Name" );
	userOrderByList.put( AmbientValueObject.C_USER_ORDER_BY_STATUS, "Status" );
	request.setAttribute( "order_by_list", userOrderByList );

	request.setAttribute( "order_by", orderBy );
	request.setAttribute( "order_by_type", orderByType );

	// A status or order_by code that is not a key in these maps gives a null label.
	request.setAttribute( "status_text", userStatusList.get(status) );
	request.setAttribute( "order_by_text", userOrderByList.get(orderBy) );
	
	TaskGetUsers users = new TaskGetUsers();
	// Only status is added to the parameters here; the ordering values reach the page only as
	// request attributes.
	getParameters().put("status",status);
	this.setResponseBean("beanUsers", users.execute(getParameters(), ds));
}

@Override
public String getDispatch() {
	return "dotUserList.jsp";
}

}
