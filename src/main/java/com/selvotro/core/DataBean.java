package com.selvotro.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tabular data holder made of named columns and string registers
 */

public final class DataBean {
	
	//Store data columns
	private ArrayList<String> columns = new ArrayList<String>();

	//Keep all data registers
	private ArrayList<String[]> registers = new ArrayList<String[]>();
	
	//Save the current data position on the current register

	private int currentRegisterDataPosition;
	
	//Have the relation asociating column names with indexes
	private HashMap<String, Integer> columnIndex = new HashMap<String, Integer>();

	/**
	 * Add a new column on data bean
	 * 
	 * @param name - column name (case insensitive)
	 */
	public final void addColumn(String name) {
		// Names are stored lowercased, so lookups ignore case. Adding a name twice keeps both
		// columns in the list, but the index then points only at the later one.
		columns.add(name.toLowerCase());
		columnIndex.put(name.toLowerCase(), new Integer(columns.size() - 1));
	}
	
	/**
	 * Adds a new register into the data bean
	 */
	public final void newRegister() {
		currentRegisterDataPosition = 0;
		// The array is sized by the column count at this moment, so columns added afterwards are
		// missing from earlier registers.
		registers.add(new String[columns.size()]);
	}
	
	/**
	 * Adds a new data into the current register
	 * 
	 * @param data
	 */
	public final void addData(String data) {
		// Writes into the last register. It throws if newRegister was never called or if more
		// values are given than there are columns; cells never written stay null.
		registers.get(registers.size() - 1)[currentRegisterDataPosition] = data;
		currentRegisterDataPosition++;
	}
	
	/**
	 * Set first register of this databean
	 * 
	 * @param firstRegister
	 */
	public final void setFirstRegsiter(String [] firstRegister){
		// Throws IndexOutOfBoundsException when there are no registers yet; the new array is not
		// checked against the column count.
		registers.set(0, firstRegister); 
	}
	
	/**
	 * Gets the list of columns
	 * 
	 * @return column names as an Arraylist<String>
	 */
	public final ArrayList<String> getColumns() {
		return columns;
	}
	
	/**
	 * Gets a list of registers
	 * 
	 * @return all data registers as an ArrayList<String[]>
	 */
	public final ArrayList<String[]> getRegisters() {
		return registers;
	}
	
	/**
	 * Determines the number of registers in the current databean
	 * 
	 * @return the size of data registers
	 */
	public final int size(){
		return registers.size();
	}
	
	/**
	 * Determine the number of columns in the current databean
	 * 
	 * @return the number of columns
	 */
	public final int width(){
		return columns.size();
	}
	
	/**
	 * Orders the current resulset by any column 
	 * 
	 * @param columnName the column name to order the data, special data objects like date, times amounts are taken as string but with logic order (01 means january. 02 means february and preserve the format yyyy/mm/dd hh:mm:ss)  
	 * @param orderType determine the type of order required
	 */
	public final void orderBy(String columnName, int orderType) {
		// An unknown column name throws NullPointerException when the missing index is unboxed.
		orderBy(columnIndex.get(columnName.toLowerCase()).intValue(), orderType);
	}
	
	/**
	 * Orders the current resulset by any column this method always order ascendingly
	 * 
	 * @param columnName the column name to order the data, special data objects like date, times amounts are taken as string but with logic order (01 means january. 02 means february and preserve the format yyyy/mm/dd hh:mm:ss)
	 */
	public final void orderBy(String columnName) {
		orderBy(columnIndex.get(columnName.toLowerCase()).intValue());
	}

	/**
	 * Orders the current resulset by any column index
	 * 
	 * @param columnIndex the column index to order the data, special data objects like date, times amounts are taken as string but with logic order (01 means january. 02 means february and preserve the format yyyy/mm/dd hh:mm:ss)  
	 * @param orderType determine the type of order required
	 */
	public final void orderBy(int columnIndex, int orderType) {
		
		HashMap<Object, ArrayList<String[]>> grupedLines = new HashMap<Object, ArrayList<String[]>>();

		TreeSet<Object> orderedLineObjects = new TreeSet<Object>();
		
		//Identify if data is number

		boolean isNumber = true;
		
		// The column counts as numeric only if every cell matches; the first mismatch stops the
		// scan. A null cell throws here. An empty bean stays numeric, which does no harm because
		// there is nothing to sort.
		for (int in = 0; isNumber && ( registers.size() > in); in++) {
			// This accepts "-3", "+2.5" and ".5", but not "5." or exponent forms such as "1e3";
			// such values make the column sort as text.
			String expression = "[-+]?[0-9]*\\.?[0-9]+$";
			CharSequence inputStr = (registers.get(in)[columnIndex]);
			Pattern pattern = Pattern.compile(expression);
			Matcher matcher = pattern.matcher(inputStr);
			if (!matcher.matches()) {
				isNumber = false;
			}
		}
	
		for (int i = 0; i < registers.size(); i++) {
			String[] line = registers.get(i);

			Object lineObject = null;
			
			if (isNumber) {
				lineObject = Double.valueOf(line[columnIndex]);
			}else{
				// Text is compared in lowercase, so "B" and "b" fall into the same group.
				lineObject = line[columnIndex].toLowerCase();
			}
			
			// Equal keys share one TreeSet entry, and their rows are kept together in the group
			// list in their original order, so the ascending sort is stable.
			if (!orderedLineObjects.contains(lineObject)) {
				orderedLineObjects.add(lineObject);
			}
			if (!grupedLines.containsKey(lineObject)) {
				grupedLines.put(lineObject,
						new ArrayList<String[]>());
			}
			grupedLines.get(lineObject).add(line);
		}
	
		ArrayList<String[]> newRegisters = new ArrayList<String[]>();

		Iterator<Object> it = orderedLineObjects.iterator();
		while (it.hasNext()) {
			ArrayList<String[]> groupedLine = grupedLines.get(it.next());
			for (int i = 0; i < groupedLine.size(); i++) {
				newRegisters.add(groupedLine.get(i));
			}
		}
		
		
		switch (orderType) {
			case AmbientValueObject.C_ORDER_TYPE_ASC:
				registers = newRegisters;
				break;
				
			case AmbientValueObject.C_ORDER_TYPE_DESC:			
				ArrayList<String[]> newDescRegisters = new ArrayList<String[]>();
				// Reversing the whole list also reverses the order of rows that have equal keys.
				for (int i = newRegisters.size() - 1; i > -1; i--) {
					newDescRegisters.add(newRegisters.get(i));
				}
				
				registers = newDescRegisters;
				
				break;
				
			// An unknown order type only logs a warning and leaves the registers as they were.
			default:
				AmbientValueObject.getLogger().warn("Invalid order applied to bean");
				break;
		}		
	}
	
	/**
	 * Orders the current resulset by any column index this method always order ascendingly
	 * 
	 * @param columnIndex the column index to order the data, special data objects like date, times amounts are taken as string but with logic order (01 means january. 02 means february and preserve the format yyyy/mm/dd hh:mm:ss)
	 */
	public final void orderBy(int columnIndex) {
		orderBy(columnIndex, AmbientValueObject.C_ORDER_TYPE_ASC);
	}
	
	/**
	 * Removes repeated lines on current databean
	 */
	public final void distinct(){
		ArrayList<String[]> newRegisters = new ArrayList<String[]>();
		HashSet<String> registerKeys = new HashSet<String>();
		
		for(int i = 0; i < registers.size(); i++){
			String [] register = registers.get(i);
			// For the values {"a","b"} the key is "a", separator, "b", separator. The trailing
			// separator keeps {"ab"} apart from {"a","b"}.
			StringBuffer registerKey = new StringBuffer();
			for(int j = 0; j < register.length; j++){
				// A null cell is appended as "null", so it matches a cell that holds the text
				// "null".
				registerKey.append(register[j]);
				registerKey.append(AmbientValueObject.C_LINE_KEY_SEPARATOR);
			}
			
			if(!registerKeys.contains(registerKey.toString())){
				registerKeys.add(registerKey.toString());
				// The first occurrence is kept, and the relative order of the rows is preserved.
				newRegisters.add(register);
			}
		}
		registers = newRegisters;
	}
	
	/**
	 * Removes a row from this databean by it´s index
	 * 
	 * @param index the position of row to remove
	 */
	public final void popRow(int index){
		registers.remove(index);
	}
	
	/**
	 * returns the value of one specific register, taking the column name and register index
	 * 
	 * @param columnName
	 * @param registerIndex
	 */
	public final String getByName(String columnName, int registerIndex) {
		// Throws NullPointerException for an unknown column, and IndexOutOfBoundsException for a
		// register index out of range.
		return registers.get(registerIndex)[columnIndex.get(columnName.toLowerCase()).intValue()];
	}

	/**
	 * returns the value of one specific register, taking the column index and register index
	 * 
	 * @param columnIndex
	 * @param registerIndex
	 */
	public final String getByPosition(int columnIndex, int registerIndex) {
		return registers.get(registerIndex)[columnIndex];
	}	
}
