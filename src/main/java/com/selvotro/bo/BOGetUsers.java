package com.selvotro.bo;

import com.selvotro.bt.TaskGetUsers;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;

import java.sql.SQLException;
import java.util.TreeMap;

public class BOGetUsers extends AbstractBusinessObjectWeb {

@Override
public void execute() throws DotSecurityException, DotRuntimeException, SQLException{
	short status = (short)1;
	short orderBy = (short)2;
	short orderByType = (short)0;

	if( request.getParameter("status")!=null ){
		status = Short.valueOf( request.getParameter("status") );
	}
	if( request.getParameter("order_by")!=null ){
		orderBy = Short.valueOf( request.getParameter("order_by") );
	}
	if( request.getParameter("order_by_type")!=null ){
		orderByType = Short.valueOf( request.getParameter("order_by_type") );
	}

	TreeMap<Short, String> userStatusList = new TreeMap();
	userStatusList.put( (short)-1, "ALL" );
	userStatusList.put( (short)0, "Uninitialized" );
	userStatusList.put( (short)1, "Active" );
	userStatusList.put( (short)2, "Bloqued" );
	userStatusList.put( (short)3, "Expired" );
	request.setAttribute( "user_status_list", userStatusList );
	
	TreeMap<Short, String> userOrderByList = new TreeMap();
	userOrderByList.put( (short)0, "Username" );
	userOrderByList.put( (short)1, "First Name" );
	userOrderByList.put( (short)2, "Last Name" );
	userOrderByList.put( (short)3, "Status" );
	request.setAttribute( "order_by_list", userOrderByList );

	request.setAttribute( "order_by", orderBy );
	request.setAttribute( "order_by_type", orderByType );

	request.setAttribute( "status_text", userStatusList.get(status) );
	request.setAttribute( "order_by_text", userOrderByList.get(orderBy) );
	
	TaskGetUsers users = new TaskGetUsers();
	getParameters().put("status",status);
	this.setResponseBean("beanUsers", users.execute(getParameters(), ds));
}

@Override
public String getDispatch() {
	return "dotUserList.jsp";
}

}
