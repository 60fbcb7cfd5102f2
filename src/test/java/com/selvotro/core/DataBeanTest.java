/*
 * Unit tests of DataBean that need no database: sorting a two-column bean, removing duplicate
 * rows, and rendering beans as XML through AbstractBusinessObjectWebXML and Formatter. The XML is
 * parsed back with the JDK DOM parser so that text content can be compared.
 */
package com.selvotro.core;

import static org.junit.Assert.assertEquals;

import com.selvotro.utils.Formatter;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class DataBeanTest {

	/**
	 * Builds a bean with the columns Name and amount, opening one register per row and adding the
	 * two values to it in order.
	 */
	private DataBean bean(String[][] rows) {
		DataBean bean = new DataBean();
		bean.addColumn("Name");
		bean.addColumn("amount");
		for (String[] row : rows) {
			bean.newRegister();
			bean.addData(row[0]);
			bean.addData(row[1]);
		}
		return bean;
	}

	private String column(DataBean bean, String name) {
		StringBuilder values = new StringBuilder();
		for (int i = 0; i < bean.size(); i++) {
			values.append(bean.getByName(name, i)).append(' ');
		}
		return values.toString().trim();
	}

	@Test
	public void ordersNumbersByValueTextIgnoringCaseAndDescending() {
		DataBean bean = bean(new String[][] { { "b", "10" }, { "C", "9" }, { "a", "-1.5" } });
		// Column lookup ignores case, and numbers sort by value, so -1.5 comes before 9 and 10. In
		// the mixed column, x is not a number, so the column compares as text and gives 10, 9, x.
		bean.orderBy("AMOUNT");
		assertEquals("-1.5 9 10", column(bean, "amount"));
		bean.orderBy("name", AmbientValueObject.C_ORDER_TYPE_DESC);
		assertEquals("C b a", column(bean, "name"));
		DataBean mixed = bean(new String[][] { { "b", "9" }, { "C", "x" }, { "a", "10" } });
		mixed.orderBy("amount");
		assertEquals("10 9 x", column(mixed, "amount"));
	}

	@Test
	public void distinctKeepsFirstOfEqualRowsInOrder() {
		DataBean bean = bean(new String[][] { { "a", "1" }, { "ab", "" }, { "a", "1" }, { "a", "b" } });
		// Only the exact duplicate a/1 is dropped. a/b differs in amount and stays, and the
		// first-seen order is kept.
		bean.distinct();
		assertEquals("a ab a", column(bean, "name"));
	}

	@Test
	public void xmlBeansCarryUrlAndMarkupValuesAsText() throws Exception {
		AbstractBusinessObjectWebXML bo = new AbstractBusinessObjectWebXML() {
			public void execute() {
			}

			public String getDispatch() {
				return null;
			}
		};
		DataBean bean = bean(new String[][] { { "http://h/x?a=1&b=2", "&amp;" }, { "<b>Ann</b>", "1" } });
		bo.dataBeans.put("beanLinks", bean);
		// The root element makes the fragment parseable. The assertions then show that the URL
		// with & and the markup come back as plain text, and that &amp; is not decoded a second
		// time.
		String xml = "<xmlresponse>" + Formatter.XMLURLFormat(bo.getXMLBeans()) + "</xmlresponse>";
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		assertEquals("1", document.getElementsByTagName("beans").item(0).getTextContent());
		assertEquals("http://h/x?a=1&b=2", document.getElementsByTagName("field").item(0).getTextContent());
		assertEquals("&amp;", document.getElementsByTagName("field").item(1).getTextContent());
		assertEquals("<b>Ann</b>", document.getElementsByTagName("field").item(2).getTextContent());
	}
}
