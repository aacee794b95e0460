/*
 * Fetches a page of entities of the type named in the form and passes them, with a row total, to
 * setHibernateObjectsToRequest before redirecting to the view page. The source is chosen in order.
 * If a task is set, the source is the members of a parent's collection, a case-insensitive
 * substring search, or the whole table. Failing that, a comma-separated id list is used; otherwise
 * the whole table, sorted and paged. Everything runs in one transaction that commits after the
 * results are handed over and rolls back in every catch block that finds tx set. Empty sort and
 * show properties default to the identifier property and are written back to the form.
 */
package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.ListForm;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.HibernateException;
import org.hibernate.JDBCException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.metadata.ClassMetadata;

public class ListAction extends BaseAction
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {
	Session session       = null;
	ListForm listForm = (ListForm) form;
	Class c               = null;
	ActionMessages errors = new ActionMessages();
	Integer id              = null;
	List objects            = null;
	Object object		= null;
	Object parentObject		= null;
	Transaction tx        = null;
	String idlist	    = null;
	try
	{
	    // Resolved before the session and transaction, so an unknown type reaches the
	    // ClassNotFoundException handler with tx still null.
	    c = Class.forName("ca.mcgill.mcb.bias.hibernate."+listForm.getType());
	    request.setAttribute("type", listForm.getType());
	    request.setAttribute("pathlength", "ca.mcgill.mcb.bias.hibernate.".length());

	    // Start database session.
	    session = getHibernateSession(request);
	    if ( session == null )
	    {
		errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.notlogged"));
		saveErrors(request,errors);
		return mapping.findForward("logon");
	    }
	    tx = session.beginTransaction();

	    String sortBy = listForm.getSortBy();
	    String sortOrder = listForm.getSortOrder();
	    Integer rowsPerPage = listForm.getRowsPerPage();
	    Integer pageNumber = listForm.getPageNumber();
	    idlist = listForm.getIdlist();
	    listForm.getShowParams();
	    String showBy = listForm.getShowBy();
	    String parentType = listForm.getParentType();
	    Integer parentId = listForm.getParentId();
	    String parentProperty = listForm.getParentProperty();
	    String task = listForm.getTask();
	    SessionFactory sessionFactory = session.getSessionFactory();
	    ClassMetadata classMetadata  = sessionFactory.getClassMetadata(c);
	    // The metadata is exposed to the view as well as used for the defaults below.
	    request.setAttribute("classMetadata", classMetadata);

	    // Writing the default back to the form keeps the form and the query in agreement. For
	    // example, an empty sortBy on a class whose identifier property is id becomes id in both.
	    if (sortBy == null || sortBy.length() == 0)
	    {
		sortBy = classMetadata.getIdentifierPropertyName();
		listForm.setSortBy(sortBy);
	    }
	    if (showBy == null || showBy.length() == 0)
	    {
		showBy = classMetadata.getIdentifierPropertyName();
		listForm.setShowBy(showBy);
	    }

	    // Get list of objects.
	    int totalRows;
	    // A task takes priority over idlist. An unrecognised task falls through to the full paged
	    // listing.
	    if (task != null)
	    {
		objects = new LinkedList();
		// Both tasks take the parent's whole collection with no paging in this method, so
		// totalRows equals the collection size.
		if (task.equals("removeFromCollection") || task.equals("listCollection"))
		{
		    Class pc = Class.forName("ca.mcgill.mcb.bias.hibernate."+parentType);
		    parentObject = getObjectByIdentifier(parentId, pc, session, errors);
		    request.setAttribute("parentObject", parentObject);

		    Collection parentPropertyCollection = (Collection) sessionFactory.getClassMetadata(pc).
			getPropertyValue(parentObject, parentProperty, EntityMode.POJO);
		    Iterator parentPropertyCollectionIterator = parentPropertyCollection.iterator();
		    while (parentPropertyCollectionIterator.hasNext())
		    {
			Object collectionObject = parentPropertyCollectionIterator.next();
			objects.add(collectionObject);
		    }
		    totalRows = objects.size();
		}
                // Search
                else if (task.equals("search"))
                {
                    String searchString = listForm.getSearchString();
                    String searchBy = listForm.getSearchBy();
                    // Missing search input is recorded as an error, but the query still runs, and
                    // the messages travel with the results to the view page.
                    if (searchBy == null || searchBy.length() == 0)
                    {
                        errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.searchby.required"));
                    }
                    if (searchString == null || searchString.length() == 0)
                    {
                        errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.searchstring.required"));
                    }
                    // Filter by criteria
                    Criteria criteria = session.createCriteria(c);
                    // Only the exact strings ASC and DESC add an ordering. Any other value,
                    // lowercase included, adds no ordering to the query.
                    if ("ASC".equals(sortOrder))
                    {
                        criteria.addOrder(Order.asc(sortBy));
                    }
                    else if ("DESC".equals(sortOrder))
                    {
                        criteria.addOrder(Order.desc(sortBy));
                    }
                    // MatchMode.ANYWHERE wraps the term in wildcards, so with ignoreCase a search
                    // for "ab" matches "xABy".
                    criteria.add(Expression.like(searchBy, searchString, MatchMode.ANYWHERE).ignoreCase());
                    // Count the matches before paging, as SearchAction does.
                    totalRows = criteria.list().size();
                    // The first row is rowsPerPage*(pageNumber-1): 20 rows on page 3 start at
                    // offset 40 and return rows 41 to 60. A null page number or row count fails on
                    // unboxing and ends at the error forward.
                    criteria.setFirstResult(rowsPerPage*(pageNumber-1)).setMaxResults(rowsPerPage);
                    objects = criteria.list();
                }
                else
                {
                    // Casting to Number accepts whichever numeric type the count query returns.
                    // The entity is named by its full class name in the HQL.
                    totalRows = ((Number) session.
                        createQuery("select count(*) from "+c.getName()).
                        uniqueResult()).intValue();
                    objects = getHibernateObjects(sortBy, sortOrder, pageNumber, rowsPerPage, totalRows, c, session, errors);
                }
	    }
	    else if (idlist != null)
	    {
		objects = new LinkedList();
                // Paging is done over the id list itself. With ids "3,8,12,15,20", 2 rows per page
                // and page 2, two ids are skipped and 12 and 15 are loaded.
                StringTokenizer st = new StringTokenizer(idlist,",");
                // Skip the ids of the previous pages.
                for (int i=0;i<rowsPerPage*(pageNumber-1) && st.hasMoreTokens();i++)
                {
                         st.nextToken();
                }
                for (int i=0;i<rowsPerPage && st.hasMoreTokens();i++)
                {
                    String token = st.nextToken();
                    // A non-numeric token adds error.wronginputtype and the loop moves on. Ids
                    // that load no object are left out without an error from this code.
                    try
                    {
                         object = getObjectByIdentifier(new Integer(token), c, session, errors);
                         // Overwritten on each pass, so the request ends up holding the result for
                         // the last id looked up, which is null if that id loaded nothing.
                         request.setAttribute("object", object);
                         if ( object!=null )
                         {
                             objects.add(object);
                         }
                    }
                    catch (NumberFormatException nfe)
                    {
                         errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.wronginputtype",token,"Integer"));
                    }
                }
                // totalRows counts only the objects loaded for this page, not every id in idlist.
                totalRows = objects.size();
	    }
	    else
	    {
		totalRows = ((Number) session.
		    createQuery("select count(*) from "+c.getName()).
		    uniqueResult()).intValue();
		objects	= getHibernateObjects(sortBy, sortOrder, pageNumber, rowsPerPage, totalRows, c, session, errors);
	    }
	    setHibernateObjectsToRequest(request, objects, totalRows, rowsPerPage, sessionFactory, c);

	    System.out.println("Listing: Hibernate class is '"+c.getName()+
		"' and showing page '"+pageNumber+
		"' with '"+rowsPerPage+"' rows, sorted by '"+sortBy+"'"+
		" ("+sortOrder+")."
	    );
	    tx.commit();
	}
	catch (ClassNotFoundException cnfe)
	{
	    cnfe.printStackTrace();
	    if (tx!=null)
	    {
		tx.rollback();
	    }
	    errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.class_not_found",cnfe.getMessage()));
	}
	catch (JDBCException jdbce)
	{
	    jdbce.printStackTrace();
	    if (tx!=null)
	    {
		tx.rollback();
	    }
	    errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.hibernate", jdbce.getSQLException().getMessage()));
	}
	catch (HibernateException he)
	{
	    he.printStackTrace();
	    if (tx!=null)
	    {
		tx.rollback();
	    }
	    errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.hibernate", he));
	}
	catch (Exception e)
	{
	    // Other exceptions bypass the view page and the collected errors.
	    e.printStackTrace();
	    if (tx!=null)
	    {
		tx.rollback();
	    }
	    return mapping.findForward("error");
	}
	return redirectToViewPage(mapping, request, errors, listForm.getViewPage(), "list");
    }
}
