<%@ include file="head.jspf" %>
<h1>Collection of ${parentObject}</h1>
<p class="parent"><c:out value="${parentObject}"/></p>
<%@ include file="object.jspf" %>
</body></html>
