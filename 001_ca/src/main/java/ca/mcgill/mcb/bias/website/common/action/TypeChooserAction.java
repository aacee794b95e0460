package ca.mcgill.mcb.bias.website.common.action;

import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.exception.SQLGrammarException;
import org.hibernate.metadata.ClassMetadata;

/**
 * This is the starting point for DB browsing. Figures out what classes are available in Hibernate and passes
 * the list to the view.
 */

public class TypeChooserAction extends BaseAction {

	/**
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return Action forward
	 */
	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {

		// To get Hibernate session
		Session session = null;
		SessionFactory sessionFactory = null;

		// Extract attributes we'll need
		Class c = null;
		ActionMessages errors = new ActionMessages();
		Transaction tx = null;

		// Keep track of the classes in Hibernate
		SortedMap<String, ClassMetadata> sortedClassMetadata = new TreeMap<String, ClassMetadata>();

		try {
			request.setAttribute("pathlength", "ca.mcgill.mcb.bias.hibernate.".length());

			// Get a Hibernate session and start transaction
			session = getHibernateSession(request);
			if (session == null) {
				errors.add(ActionMessages.GLOBAL_MESSAGE,
						new ActionMessage("error.notlogged"));
				saveErrors(request, errors);
				return mapping.findForward("logon");
			}
			tx = session.beginTransaction();

			// Get sessionFactory and Metadata about classes
			sessionFactory = session.getSessionFactory();
			request.setAttribute("sessionFactory", sessionFactory);
			Map<String, ClassMetadata> allClassMetadata = sessionFactory.getAllClassMetadata();

			// Display the class list in alphabetical order
			Iterator<String> classMetadataIterator = allClassMetadata.keySet().iterator();
			while (classMetadataIterator.hasNext()) {
				String key = classMetadataIterator.next();
				sortedClassMetadata.put(key, allClassMetadata.get(key));
			}
			request.setAttribute("allClassMetadata", sortedClassMetadata);
			
			// Group the type names by their first package segment
			SortedMap<String, SortedSet<String>> groupedTypes = new TreeMap<String, SortedSet<String>>();
			
			// We wont want the whole classname
			classMetadataIterator = allClassMetadata.keySet().iterator();
			while (classMetadataIterator.hasNext()) {
				String key = classMetadataIterator.next();
				String typeName = key.substring("ca.mcgill.mcb.bias.hibernate.".length());
				String groupName = typeName.substring(0, typeName.indexOf("."));
				if (!groupedTypes.containsKey(groupName)){
					groupedTypes.put(groupName, new TreeSet<String>());
				}
				groupedTypes.get(groupName).add(typeName);
			}
			request.setAttribute("groupedTypes", groupedTypes);
			

			// Commit DB transaction
			tx.commit();

			// Catch any Hibernate errors and save to the map
		} catch (SQLGrammarException sqle) {
			sqle.printStackTrace();
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"error.hibernate", sqle));
		} catch (HibernateException he) {
			he.printStackTrace();
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"error.hibernate", he));
		} catch (Exception e) {
			e.printStackTrace();
			// Some other error happened...rollback and forward to error page
			if (tx != null) {
				tx.rollback();
			}
			return mapping.findForward("error");
		}

		saveErrors(request, errors);

		return mapping.findForward("typechooser");
	}
}
