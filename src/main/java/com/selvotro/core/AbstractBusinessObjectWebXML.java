package com.selvotro.core;

import java.util.ArrayList;
import java.util.Map;

/**
 * Business Objects classes with the prupouse to communicate with ajax calls must be extend of this class
 */

public abstract class AbstractBusinessObjectWebXML extends AbstractBusinessObjectWeb
{


	public AbstractBusinessObjectWebXML()
	{
		super();
	}


	/**
	 * Genera un XML del tipo:
	 * 
	 *      < beans >numerobeans< /beans >
	 *      < bean >
	 *      < name >nombrebean< /name >
	 *      < columns >columnas< /columns >
	 *      < registers >registros< /registers >
	 *      < column >columna< /column >
	 *      < register >
	 *      < field >valor< /field >
	 *      < /register >
	 *      < /bean >
	 */

	public String getXMLBeans()
	{

		// Column names, bean names and field values are escaped, so markup characters in them
		// reach the client as text.
		StringBuffer newXML = new StringBuffer();

		newXML.append("<beans>");
		// The count comes first so the client can size its parsing before reading the beans.
		newXML.append(this.dataBeans.size());

		newXML.append("</beans>");
		// HashMap order, so beans appear in no fixed order.
		for(Map.Entry<String,DataBean> entry : this.dataBeans.entrySet()) 
		{

			String    beanName = entry.getKey();
			DataBean  dataBean = entry.getValue();

			ArrayList<String> columns = dataBean.getColumns();
			ArrayList<String[]> registers = dataBean.getRegisters();

			newXML.append("<bean>");

			newXML.append("<name>");
			newXML.append(escape(beanName));
			newXML.append("</name>");

			newXML.append("<columns>");
			newXML.append(dataBean.getColumns().size());
			newXML.append("</columns>");

			newXML.append("<registers>");
			newXML.append(dataBean.getRegisters().size());
			newXML.append("</registers>");

			for(int i = 0;i < columns.size();i++)
			{	
				newXML.append("<column>");
				newXML.append(escape(columns.get(i)));
				newXML.append("</column>");
			}

			for(int i = 0;i < registers.size();i++)
			{

				newXML.append("<register>");

				// A register may have a different length than the column list; every element is
				// written.
				for(int j = 0;j < registers.get(i).length;j++)
				{

					newXML.append("<field>");		
					// A null field is written as the text "null".
					newXML.append(escape(registers.get(i)[j]));
					newXML.append("</field>");
				}

				newXML.append("</register>");

			}

			newXML.append("</bean>");
		}

		return newXML.toString();
	}

	private static String escape(String value)
	{
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
