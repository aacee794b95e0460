/*
 * Sends the request to the welcome forward when isSessionOpen reports an open session, and to the
 * logon forward otherwise.
 */
package ca.mcgill.mcb.bias.website.common.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IndexAction extends BaseAction
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {
        // No form data is read and no Hibernate session is opened here.
        if (isSessionOpen(request))
        {
            return mapping.findForward("welcome");
        }
        else
        {
            return mapping.findForward("logon");
        }
    }
}
