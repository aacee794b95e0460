<%@ include file="head.jspf" %>
<h1>Statistics of ${classname}</h1>
<p>Objects: <span class="count">${count}</span></p>
<c:if test="${not empty persistentClass}"><p>Table: <span class="table">${persistentClass.table.name}</span></p></c:if>
<table border="1"><c:forEach var="e" items="${objectData.propertyTypes}"><tr><th>${e.key}</th><td>${e.value.name}</td></tr></c:forEach></table>
</body></html>
