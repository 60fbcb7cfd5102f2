package com.selvotro.batch;

public class ExecuteProcess {

/**
* @param args the command line arguments
*/
public static void main(String[] args) {
    // Only prints a message. No process is built or run here.
    System.out.println("Executed");
}

}
