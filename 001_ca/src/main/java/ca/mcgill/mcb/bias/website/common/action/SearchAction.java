package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.SearchForm;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.metadata.ClassMetadata;

/**
 * This class takes the search criteria from the searchForm and queries Hibernate accordingly, presenting the 
 * results in a simple list format.
 * @see SearchForm for details on the search parameters.
 */

public class SearchAction extends BaseAction {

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

		// Extract attributes we'll need
		SearchForm searchForm = (SearchForm) form;
		Class c = null;
		ActionMessages errors = new ActionMessages();
		Integer id = null;
		List objects = null;
		Object object = null;
		int totalRows = 1;
		Transaction tx = null;
		String idlist = null;

		try {
			// Set the hibernate class
			c = Class.forName("ca.mcgill.mcb.bias.hibernate." + searchForm.getType());
			
			// Set 'type' and 'path length' for view
			request.setAttribute("type", searchForm.getType());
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

			// Let's set some parameters to be used in our search
			String sortBy = searchForm.getSortBy();
			String sortOrder = searchForm.getSortOrder();
			Integer rowsPerPage = searchForm.getRowsPerPage();
			Integer pageNumber = searchForm.getPageNumber();
			idlist = searchForm.getIdlist();
			String[] showParams = searchForm.getShowParams();
			String showBy = searchForm.getShowBy();
			String searchString = searchForm.getSearchString();
			String searchBy = searchForm.getSearchBy();
			String task = searchForm.getTask();

			// Now we'll set some data, like the Session, Metadata info, object identifier, etc.
			SessionFactory sessionFactory = session.getSessionFactory();
			ClassMetadata classMetadata = sessionFactory.getClassMetadata(c);
			request.setAttribute("classMetadata", classMetadata);

			// Default
			if (sortBy == null || sortBy.length() == 0) {
				sortBy = classMetadata.getIdentifierPropertyName();
				searchForm.setSortBy(sortBy);
			}
			if (showBy == null || showBy.length() == 0) {
				showBy = classMetadata.getIdentifierPropertyName();
				searchForm.setShowBy(showBy);
			}

			// Search requires some essential parameters
			if (searchBy == null || searchBy.length() == 0) {
				errors.add(ActionMessages.GLOBAL_MESSAGE,
						new ActionMessage("error.searchby.required"));
			}
			if (searchString == null || searchString.length() == 0) {
				errors.add(ActionMessages.GLOBAL_MESSAGE,
						new ActionMessage("error.searchstring.required"));
			}

			// Any of the above ERROR make us bail now
			if (!errors.isEmpty()) {
				tx.rollback();
				saveErrors(request, errors);
				return redirectToViewPage(mapping, request, errors, searchForm.getViewPage(), "search");
			}

			Criteria criteria = session.createCriteria(c);
			// Add sort order
			if ("ASC".equals(sortOrder)) {
				criteria.addOrder(Order.asc(sortBy));
			} else if ("DESC".equals(sortOrder)) {
				criteria.addOrder(Order.desc(sortBy));
			}

			// Search matching string by given parameter
			criteria.add(Expression.like(searchBy, searchString,
					MatchMode.ANYWHERE).ignoreCase());
			// Get the list of items matching search
			totalRows = new Integer(criteria.list().size());

			// Use the given rows per page and page number
			criteria.setFirstResult(rowsPerPage * (pageNumber - 1))
					.setMaxResults(rowsPerPage);
			// Get the filtered list
			objects = criteria.list();
			
			// Set the results of the search to request
			setHibernateObjectsToRequest(request, objects, totalRows,
					rowsPerPage, sessionFactory, c);
			
			// Log it
			System.out.println("Searching: Hibernate class is '" + c.getName()
					+ "' on property '" + searchBy + "' for search string '"
					+ searchString + "'.");

			// Commit DB transaction
			tx.commit();

			// Catch any Hibernate errors and save to the map
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.class_not_found",
					"ca.mcgill.mcb.bias.hibernate." + searchForm.getType()));
		} catch (HibernateException he) {
			he.printStackTrace();
			if (tx != null) {
				tx.rollback();
			}
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"error.hibernate", he));
		} catch (Exception e) {
			e.printStackTrace();
			// Some error happened...rollback and forward to error page
			if (tx != null) {
				tx.rollback();
			}
			return mapping.findForward("error");
		}

		return redirectToViewPage(mapping, request, errors, searchForm.getViewPage(), "search");

	}

}
