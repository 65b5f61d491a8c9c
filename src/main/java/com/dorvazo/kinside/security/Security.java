/*
 * Signs a JSON payload and checks the signature on an incoming one, using Base64 to wrap the text.
 * encryption and decryption follow one recipe: drop the "sign" field, sort the remaining keys by
 * String.compareTo, and collect their values as strings in that order. Both then call getSign,
 * which joins the values with dots, appends appkey and returns the hex MD5 of the result. The
 * singleton holds no state, and every working method is static.
 */
package com.dorvazo.kinside.security;

import android.util.Base64;

import com.dorvazo.kinside.utils.KLog;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Security {
	private static Security mSecurity=new Security();
	
	private Security(){
	}
	
	public static Security getInstance(){
		return mSecurity;
	}
	/**
	 * Returns the Base64 text of paramData with a fresh "sign" field added. It returns null if
	 * paramData is not a JSON object or if charset is unknown. Any incoming "sign" is removed
	 * first so that it never feeds into its own digest.
	 */
	public static String encryption(String appkey,String paramData,String charset){
		String result=null;
		try{
			if(charset==null){
				charset="UTF-8";
			}
			JSONObject json=new JSONObject(paramData);
			json.remove("sign");
			Iterator<String> it=json.keys();
			ArrayList<String> keys = new ArrayList<String>();
			while(it.hasNext()){
				String key=it.next();
				keys.add(key);
			}
			// Sorting makes the value order independent of JSONObject's iteration order, so both
			// sides hash the same sequence; for example, keys b, a, c yield values in the order a,
			// b, c.
			Collections.sort(keys,new MyComparator());
			ArrayList<String> values = new ArrayList<String>();
			for(String key:keys){
				values.add(json.getString(key));
			}
			String sign=getSign(appkey,values,charset);
			json.put("sign", sign);
			KLog.d(KLog.Tag.KSECURITY, "encryption dataObject: "+json.toString()); 
			String encodeData=Base64.encodeToString(json.toString().getBytes(charset), Base64.DEFAULT);
			result=encodeData;
		}catch(JSONException e){
			e.printStackTrace();
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Returns the decoded JSON text only when its "sign" matches the digest recomputed with
	 * appkey. It returns null on a mismatch, a missing "sign" (JSONException) or bad Base64
	 * (IllegalArgumentException).
	 */
	public static String decryption(String appkey,String encryptData,String charset){
		String result=null;
		try {
			if(charset==null){
				charset="UTF-8";
			}
			byte[] decodeData=Base64.decode(encryptData, Base64.DEFAULT);
			String dataString=new String(decodeData);
			JSONObject json=new JSONObject(dataString);
			String sign=json.getString("sign");
 			json.remove("sign");
 			Iterator<String> it=json.keys();
 			ArrayList<String> keys = new ArrayList<String>();
			while(it.hasNext()){
				String key=it.next();
				keys.add(key);
			}
			Collections.sort(keys,new MyComparator());
			ArrayList<String> values = new ArrayList<String>();
			for(String key:keys){
				values.add(json.getString(key));
			}
			String compareSign=getSign(appkey,values,charset);
			Charset utf8=Charset.forName("UTF-8");
			// The comparison passes only when both byte arrays have the same length and contents.
			if(MessageDigest.isEqual(compareSign.getBytes(utf8), sign.getBytes(utf8))){
				KLog.d(KLog.Tag.KSECURITY, "decryption dataObject: "+ dataString); 
				result=dataString;
			}

									
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Joins the values with dots and appends appkey before hashing; for example, values [1, x]
	 * with key K hash the string "1.xK". An empty list leaves the empty string, so only appkey is
	 * hashed; otherwise the trailing dot is cut off.
	 */
	private static String getSign(String appkey,List<String> list,String charset){
		StringBuilder sb=new StringBuilder();
		for(String data:list){
			sb.append(data+".");
		}
		String tempData=sb.toString();
		if("".equals(tempData)){
			tempData=tempData.substring(0, tempData.length());
		}else{
			tempData=tempData.substring(0, tempData.length()-1);
		}
		KLog.d(KLog.Tag.KSECURITY, "encryption list: "+ tempData); 
		tempData=tempData+appkey;
		tempData=getMD5(tempData,charset);
		return tempData;
	}
	
	   /**
	    * Returns the 32-character lowercase hex MD5 of param encoded in charset, or null if the
	    * encoding or the algorithm is unavailable.
	    */
	   public static String getMD5(String param,String charset){
		   String resultString=null;
		   char[] hex={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
	        try {
	            MessageDigest digest=MessageDigest.getInstance("MD5");
	            digest.update(param.getBytes(charset));
	            byte[] bs=digest.digest();
	            
	            char[] cs=new char[32];
	            int index=0;
	            for(int i=0;i<16;i++){
	                byte b=bs[i];
	                // The high nibble comes first, so byte 0x3c yields '3' then 'c'. Masking after
	                // >>> drops the sign-extended bits of negative bytes.
	                cs[index++]=hex[b>>>4&0xf];
	                cs[index++]=hex[b&0xf];
	            }
	            
	            resultString=new String(cs);

	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        return resultString;
	    } 

	   private static class MyComparator implements Comparator<String>{   
	       public int compare(String o1, String o2) {  
	            return o1.compareTo(o2); //按字典顺序比较大小
	       }  
	         
	    }  
}
