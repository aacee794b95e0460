/*
 * Handles a log-off request. It discards the request's BiasCore through the inherited
 * destroyBiasCore, then returns the mapping's logon forward, with no other outcome in the shown
 * code.
 */
package ca.mcgill.mcb.bias.website.common.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Logs off: drops the web session's BiasCore.
 */
public class LogoffAction extends BaseAction
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {
        destroyBiasCore(request);
        return mapping.findForward("logon");
    }
}
