package com.selvotro.bo;

import com.selvotro.bt.TaskGetEmailTemplate;
import com.selvotro.core.AbstractBusinessObjectWeb;
import com.selvotro.core.AmbientValueObject;
import com.selvotro.core.DataBean;
import com.selvotro.exceptions.DotRuntimeException;
import com.selvotro.exceptions.DotSecurityException;
import com.selvotro.utils.FileTreatment;
import com.selvotro.utils.MailAccountVO;
import com.selvotro.utils.Mailer;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

/**
 * Sends an email according an e-mail template.
 */
public class BOSendEmail extends AbstractBusinessObjectWeb {

    private int templateId;
    /**
     * This field hides the inherited parameters map. It holds only placeholder replacements for
     * the template body, while the template lookup goes through getParameters().
     */
    private Hashtable<String, String> parameters = new Hashtable<String, String>();
    private ArrayList<String> recipientsTo = new ArrayList<String>();


    /* Address for Blind Carbon Copy */
    private ArrayList<String> recipientsBCC = new ArrayList<String>();

    /* Attachments */
    private Map<String, String> attachments = new HashMap<String, String>();


    /**
     * Prepares and execute the sending of an e-mail.
     * @throws com.selvotro.exceptions.DotSecurityException
     * @throws com.selvotro.exceptions.DotRuntimeException
     * @throws java.sql.SQLException
     */
    public void execute () throws DotSecurityException, DotRuntimeException, SQLException{

        String realFileExtension = "";

        // Only row 0 of the template bean is read below.
        getParameters().put("emailTemplate", templateId);

        TaskGetEmailTemplate emailTemplate = new TaskGetEmailTemplate();
        emailTemplate.execute(getParameters(), ds);
        DataBean emailTemplateBean = emailTemplate.getDataBean();

        //Retrieving information
        String mailAccountID = emailTemplateBean.getByName("mail_account_id", 0);
        String subject = emailTemplateBean.getByName("subject", 0);
        String contentType = emailTemplateBean.getByName("template_content_type", 0);
        String file = emailTemplateBean.getByName("template_file", 0);

        //Retrieving real file extension
        if (contentType.equalsIgnoreCase("TEXT")){
            realFileExtension = ".txt";
        } else if (contentType.equalsIgnoreCase("HTML")){
            realFileExtension = ".html";
        }

        //Retrieving content
        MailAccountVO mailAccountVO = AmbientValueObject.getEmailAccount(mailAccountID);
        // The path is the dynamic path, then the template subpath, then the file name, then the
        // extension. For example, file "welcome" with HTML gives "welcome.html".
        String content = FileTreatment.getFileContent(AmbientValueObject.getDynamicPath() + AmbientValueObject.getSubPathEmailTemplates() + file + realFileExtension);
        // Replacing parameters
        content = getParsedContent(content);



        Mailer email = new Mailer(mailAccountVO, subject, content, contentType);


        // Setting recipients
        for (int i = 0; i < recipientsTo.size(); i++ ){
            email.setRecipientTo(recipientsTo.get(i));
        }

        // Setting recipients of blind carbon copy
        for (int i = 0; i < recipientsBCC.size(); i++ ){
            email.setRecipientBCC(recipientsBCC.get(i));
        }


        /* Message attachments */
        if ( attachments.size() > 0 ){
            Iterator<Map.Entry<String, String>> entries = attachments.entrySet().iterator();
            Map.Entry<String, String> thisEntry;
            String filename;
            String fileSource;

            while ( entries.hasNext() ){
                thisEntry = entries.next();

                filename = thisEntry.getKey();
                fileSource = thisEntry.getValue();

                email.setAttachment(filename, fileSource);
            }
        }


        //Sending message
        try {
            email.sendMail();
        } catch (AddressException e) {
            logError(e.getMessage(), e);
            throw new DotRuntimeException(e.getMessage());
        } catch (MessagingException e) {
            logError(e.getMessage(), e);
            throw new DotRuntimeException(e.getMessage());
        }

    }

    /**
     * This is only used as a sub-step, so it has no page of its own.
     */
    public String getDispatch() {
        return null;
    }

    /**
     * Sets the e-mail template.
     * @param templateId
     */
    public void setTemplateId (int templateId){
        this.templateId = templateId;
    }

    /**
     * Sets a parameter.
     * @param key parameter key
     * @param value parameter value
     * @return always true
     */
    public boolean setParameter (String key, String value){
        // Hashtable throws NullPointerException on a null key or value.
        parameters.put(key, value);
        return true;
    }


    /* Replaces every parameter key found in the content by its value */
    private String getParsedContent(String content){

        String entry;
        Iterator<String> it = parameters.keySet().iterator();

        while ( it.hasNext() ){
            entry = it.next();

            if ( parameters.get(entry) != null ){
                content = content.replace(entry, parameters.get(entry));
            }
        }

        return content;
    }

    /**
     * Sets an e-mail address as the recipient of this message.
     * @param recipient Valid e-mail direction
     */
    public void setRecipientTo (String recipient){
        this.recipientsTo.add(recipient);
    }


    /**
     * Sets an e-mail address as the recipient, in a blind way, of this message.
     * @param recipient Valid email address
     */
    public void setRecipientBCC (String recipient){
        this.recipientsBCC.add(recipient);
    }

     /**
     * Sets an Attachment into the message attachment's list
     * @param fileName name of the file attached
     * @param fileSource address of the file attached
     */
    public void setAttachment (String fileName, String fileSource){
        this.attachments.put(fileName, fileSource);
    }

}
