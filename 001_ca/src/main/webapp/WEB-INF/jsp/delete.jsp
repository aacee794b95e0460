<%@ include file="head.jspf" %>
<h1>Delete ${type}</h1>
<%@ include file="object.jspf" %>
<c:if test="${not empty objectData}">
<form method="post" action="delete.do"><input type="hidden" name="type" value="${type}"/><input type="hidden" name="id" value="${objectId}"/>
<input type="hidden" name="confirm" value="true"/><input type="submit" value="Delete"/></form>
</c:if>
</body></html>
