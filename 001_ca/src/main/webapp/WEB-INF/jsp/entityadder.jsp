<%@ include file="head.jspf" %>
<h1>Add entities to ${type}</h1>
<p>Selected: <c:forEach var="e" items="${selectedEntities}">${e.key}=${e.value} </c:forEach></p>
<c:if test="${not empty nextEntityType}"><p>Next: ${nextEntityToAdd} (${nextEntityType})</p></c:if>
<%@ include file="object.jspf" %>
</body></html>
