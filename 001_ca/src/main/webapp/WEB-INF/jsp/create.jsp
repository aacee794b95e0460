<%@ include file="head.jspf" %>
<h1>Create ${type}</h1>
<c:choose><c:when test="${not empty object and not empty objectData.objectIdentifier}"><%@ include file="object.jspf" %></c:when>
<c:otherwise>
<form method="post" action="create.do"><input type="hidden" name="type" value="${type}"/><input type="hidden" name="confirm" value="true"/>
<table><c:forEach var="e" items="${objectData.namedTypes}"><tr><th>${e.key}</th><td><input type="text" name="objectValues(${e.key})"/></td></tr></c:forEach>
<c:forEach var="e" items="${objectData.entityTypes}"><tr><th>${e.key} (id)</th><td><input type="text" name="objectValues(${e.key})" value="${newEntities[e.key]}"/></td></tr></c:forEach></table>
<input type="submit" value="Create"/></form>
<%@ include file="adder.jspf" %>
</c:otherwise></c:choose>
</body></html>
