package com.pax.poslink;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WebService {
	public enum METHOD {
	    GET, POST
	}

	
    private String url = ""; 
    private METHOD method = METHOD.GET;
    private Map<String, String> requestVars = new HashMap<String, String>();
    private Map<String, String> responseVars = new HashMap<String, String>();
    
    /**
     * Constructor with known ip address/domain name.
     * @param url: The ip/domain of request.
     */
    public WebService(String url){	
        this.url = url;
    }
    
    /**
     * Constructor with known ip address/domain name and request method.
     * @param url: The ip/domain of request.
     * @param method: Request method.
     */
    public WebService(String url, METHOD method){
        this.url = url;	    
        this.method = method;	    
    }
    
    /**
     * Insert variable into 'name' field/'value' field
     * @param name: The name of variable.
     * @param value: The value of variable.
     * @return true: Insert into Map correctly. false: Can't insert into Map.
     */
    public boolean setRequestVar(String name, String value){       
        try{      
        	requestVars.put(name, value);        
            return true;
        } 
        catch(Exception e){
        	Log.exceptionLog(e.getMessage());   
            return false;
        }
    }    
    
    /**
     * Retrieve response variable.
     * @param name: The name of variable.
     * @return The value of variable, or null if the variable doesn't exist.
     */
    public String getResponseVar(String name){
        try{
            return responseVars.get(name);        
        }
        catch(Exception e){
            return  "";  
        }
    }
    
    /**
     * Do web service request to server.
     * @throws Exception: Not successful request.
     */
    public int process() throws Exception{
    	
    	HttpURLConnection web_conn;
    	BufferedReader in;
    	StringBuffer response;
    	String strUrl = "";
    	String strResponse = "";
    	
    	strUrl = "http://" + url;
    	
    	if (method == METHOD.GET){
    		strUrl += "?" + packRequest();
    	}
    	
		web_conn = (HttpURLConnection)(new URL(strUrl).openConnection());
    	
		if (method == METHOD.POST){
			web_conn.setDoInput(true);
			web_conn.setDoOutput(true);
			web_conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		
			PrintWriter out = new PrintWriter(web_conn.getOutputStream());
			out.print(packRequest());
			out.flush();			
		}

		if (web_conn.getResponseCode() >= 300){
			int resCode;
			resCode = web_conn.getResponseCode();
			web_conn.disconnect();
			throw(new Exception("HTTP Request is not success, Response code is " + resCode));     
		}
		response = new StringBuffer();
		try{
			in = new BufferedReader(new InputStreamReader(web_conn.getInputStream()));
		}
		catch (IOException e){
			Log.exceptionLog(e.getMessage());     
			web_conn.disconnect();
			throw(new Exception("system error: BufferedReader"));     
		}
		while((strResponse=in.readLine())!=null){   //PARSE WEB RESP
			response.append(strResponse);
		}		
		web_conn.disconnect();			        	    	
    	
		unpackResponse(response.toString());
		
		return 0;
	}
    
    private String packRequest() throws UnsupportedEncodingException{
    	String strRequest = new String("");
	    
	    for (Map.Entry<String, String> field:requestVars.entrySet()){//pack web request       	
	    	strRequest += field.getKey()+ "=" + URLEncoder.encode(field.getValue(), "UTF-8") + "&";    		
	    }
	    if (!strRequest.isEmpty() && strRequest.charAt(strRequest.length() - 1) == '&'){
	    	strRequest = strRequest.substring(0, strRequest.length() - 1); //remove last &
	    }
	    
	    return strRequest;
    }
    
    private boolean unpackResponse(String src){
   	    ByteArrayInputStream bis = new ByteArrayInputStream(src.getBytes());
   	    Document d;
   	
   	    responseVars.clear();
   	    try{
		    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		    try{
			    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    }
		    catch(ParserConfigurationException e){
			    // parser does not support these features; entity expansion is still disabled below
		    }
		    factory.setExpandEntityReferences(false);
		    d = factory.newDocumentBuilder().parse(bis);
		    Element di = d.getDocumentElement();
		    NodeList nl = di.getChildNodes();
	
		    for(int i=0;i<nl.getLength();++i) {
			    Node e=nl.item(i);
			    if (e.getNodeType() == Node.ELEMENT_NODE){
				    responseVars.put(e.getNodeName(), e.getTextContent());
			    }
		    }
	    }
	    catch(Exception e){
	        Log.exceptionLog(e.getMessage());     
	        return false;
	    }

	    return true;			    
    }    
}
