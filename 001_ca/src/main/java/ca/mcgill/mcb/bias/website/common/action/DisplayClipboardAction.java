package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.DisplayClipboardForm;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

/**
 * Displays the content of the clipboard (called when the user selects 'display clipboard' in the
 * navigation menu).
 */
public class DisplayClipboardAction extends BaseAction {

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

    // We initialize variables
    Session session = null;
    SessionFactory sessionFactory = null;
    DisplayClipboardForm displayClipboardForm = (DisplayClipboardForm) form;
    ActionMessages errors = new ActionMessages();
    Object object = null;
    Transaction tx = null;

    HttpSession httpSession = request.getSession();

    try {
      request.setAttribute("pathlength", "ca.mcgill.mcb.bias.hibernate.".length());

      session = getHibernateSession(request);
      if (session == null) {
        errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.notlogged"));
        saveErrors(request, errors);
        return mapping.findForward("logon");
      }
      sessionFactory = session.getSessionFactory();
      tx = session.beginTransaction();

      System.out.println("Displaying Clipboard: "+httpSession.getAttribute("clipboard"));
      
      // We transfer the clipboard from the session to the request
      request.setAttribute("clipboard", httpSession.getAttribute("clipboard"));

      if (!isClipboardEmpty(request)) {

        // We read the clipboard data stored in the session
        Map<Class, Set<Serializable>> clipboardObjects = (Map<Class, Set<Serializable>>)httpSession.getAttribute("clipboard");

        Map<Class, Map<Serializable, Map<String, Map<String, ?>>>> allClipboardObjectsData = new HashMap<Class, Map<Serializable, Map<String, Map<String, ?>>>>();

       // We read each Hibernate class for which objects are stored in the session
       Iterator<Class> clipboardSubsetsIterator = clipboardObjects.keySet().iterator();
       
       // For each one
       while (clipboardSubsetsIterator.hasNext()) {
         // We find the Hibernate class
         Class nextClipboardClass = clipboardSubsetsIterator.next();
         
         Map<Serializable, Map<String, Map<String, ?>>> clipboardObjectsData =
           new HashMap<Serializable, Map<String, Map<String, ?>>>();
       
         // We iterate over each of the object's identifier
         Iterator<Serializable> clipboardSubsetObjectsIterator =
           clipboardObjects.get(nextClipboardClass).iterator();
       
         // For each one
         while (clipboardSubsetObjectsIterator.hasNext()) {
           // We parse the Hibernate object and keep its data
           Serializable objectId = clipboardSubsetObjectsIterator.next();
           
           Object nextObject = getObjectByIdentifier((Integer)objectId, nextClipboardClass, session, errors);
           
           if (nextObject != null) {
          
             // We read the Hibernate data
             Map<String, Map<String, ?>> objectData = 
               parseHibernateObjectData(request, sessionFactory, nextObject, nextClipboardClass);
            
             clipboardObjectsData.put(objectId, objectData);
               
          }
         }
       
         allClipboardObjectsData.put(nextClipboardClass, clipboardObjectsData);
          
       }

       request.setAttribute("allClipboardObjectsData", allClipboardObjectsData);
       
      } else {
        // The clipboard is empty, so we display an error message
        errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.clipboard.empty"));
      }
      
      tx.commit();
      
    } catch (HibernateException he) {
      // An Hibernate exception has been thrown
      he.printStackTrace();

      if (tx != null) tx.rollback();

      // We have to show Hibernate errors to the user
      errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.hibernate", he));

    } catch (Exception e) {
      e.printStackTrace();

      if (tx != null) tx.rollback();

      // Anything else is unexpected and should be dealt with the generic error page
      return mapping.findForward("error");
    }
    
    return redirectToViewPage(mapping, request, errors, displayClipboardForm.getViewPage(), "displayclipboard");
  }
}
